/*
 * Project info paths under automatic/project/; both fields are non-final statics that can be
 * replaced at runtime.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Project {

    public static  String QUERY_PROJECT_INFO  = Api.automatic + Api.project +  "queryProjectInfo";

    public static  String QUERY_USERS_PROJECT_INFO = Api.automatic + Api.project + "queryUsersProjectInfo";
}
