/*
 * A single file-list path: automatic/file/queryFileList.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4File {

    public static final String QUERY_FILE_LIST  = Api.automatic  + Api.file +  "queryFileList";

}
