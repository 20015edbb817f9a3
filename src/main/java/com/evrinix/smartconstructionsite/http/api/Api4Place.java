/*
 * Place endpoints under auth/place/, taken from Api.place with no automatic/ prefix. The last two
 * fields are not final, so they can be reassigned at runtime.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Place {
    //批量更新场所用户信息
    public static final String BATCH_UPDATE_USERS_FOR_PLACE  = Api.place + "batchUpdateUsersForPlace";

    //按项目或角色获取场所用户信息
    public static final String QUERY_USERS_FOR_PLACE = Api.place  + "queryUsersForPlace";

    //查询场所信息
    public static  String QUERY_PLACE_LIST  =  Api.place +  "queryPlaceList";

    //按场所批量更新用户场所信息
    public static   String BATCH_UPDATE_PLACE_FOR_USERS = Api.place +  "batchUpdatePlaceForUsers";
}
