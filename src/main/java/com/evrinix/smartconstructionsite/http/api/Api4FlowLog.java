/*
 * A single path counting unread flow entries: automatic/flowLog/countUnReadFlow.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4FlowLog {

    public static final String COUNT_UN_READ_FLOW  = Api.automatic  + Api.flowLog +  "countUnReadFlow";

}
