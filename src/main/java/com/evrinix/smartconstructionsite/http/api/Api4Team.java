/*
 * Team endpoints built on Api.team. All but TEAM_DELETE are prefixed with automatic/; TEAM_DELETE
 * resolves to team/delete.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Team {

    public static final String QUERY_COMP_TEAM_LIST  = Api.automatic +  Api.team + "queryCompTeamList";

    public static final String TEAM_INSERT  = Api.automatic +  Api.team + "insert";

    public static final String TEAM_UPDATE  = Api.automatic +  Api.team + "update";

    public static final String QUERY_TEAM_INFO  = Api.automatic +  Api.team + "queryTeamInfo";

    public static final String COUNT_ZCQK  = Api.automatic +  Api.team + "countZcqk";

    public static final String TEAM_DELETE  =  Api.team  + "delete";
}
