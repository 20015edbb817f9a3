/*
 * Canteen endpoints, all under automatic/canteen/. INSERT_CANTEEN_AREA also sits under the canteen
 * prefix rather than area/, giving automatic/canteen/insertCanteenArea.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4CanTeen {

    public static final String QUERY_CANTEEN_LIST  = Api.automatic  + Api.canteen +  "queryCanteenList";

    public static final String INSERT_CANTEEN  = Api.automatic  + Api.canteen +  "insertCanteen";

    public static final String UPDATE_CANTEEN  = Api.automatic  + Api.canteen +  "updateCanteen";

    public static final String INSERT_CANTEEN_AREA  = Api.automatic  + Api.canteen +  "insertCanteenArea";

    public static final String QUERY_CANTEEN_DETAIL  = Api.automatic  + Api.canteen +  "queryCanteenDetail";

}
