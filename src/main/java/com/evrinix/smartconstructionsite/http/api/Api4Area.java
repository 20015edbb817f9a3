/*
 * Area endpoints, each automatic/area/ plus an action, e.g. automatic/area/insert.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Area {

    public static final String QUERY_PROJECT_AREA_LIST  = Api.automatic  + Api.area +  "queryProjectAreaList";

    public static final String QUERY_USER_AREA_LIST  = Api.automatic  + Api.area +  "queryUserAreaList";

    public static final String AREA_INSERT  = Api.automatic  + Api.area +  "insert";

}
