/*
 * Fuel endpoints under automatic/fuel/: one creates an entry, the other lists entries.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Fuel {

    public static final String CREATE_FUEL  = Api.automatic  + Api.fuel +  "createFuel";

    public static final String QUERY_FUEL_LIST  = Api.automatic  + Api.fuel +  "queryFuelList";


}
