/*
 * User and member paths; every field here is non-final and can be reassigned. Most are built from
 * Api.users or Api.member behind automatic/. The last five drop automatic/ and resolve directly,
 * e.g. users/delete.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4User {

    public static  String QUERY_USER_INFO =  Api.automatic +  Api.users +  "queryUserInfo";

    /**
     * These two spell "member/" as a literal rather than using Api.member. They equal its initial
     * value, but they would not follow a reassignment of Api.member.
     */
    public static  String QUERY_MEMBER_INFO  =  Api.automatic + "member/" + "queryMemberInfo";

    public static  String QUERY_MEMBER_LIST_BY_INFO  =  Api.automatic + "member/" + "queryMemberListByInfo";

    public static  String QUERY_MEMBER_LIST_FOR_CANTEEN = Api.automatic + Api.member + "queryMemberListForCanteen";

    public static  String COUNT_WORKER_JCQKH = Api.automatic + Api.member + "countWorkerJcqkh";
    public static  String QUERY_PROJECT_USERS_LIST = Api.automatic + Api.users + "queryProjectUsersList";

    public static  String QUERY_NO_DEPT_USERS_LIST = Api.automatic + Api.users + "queryNoDeptUsersList";

    public static  String QUERY_DEPT_USERS_LIST = Api.automatic + Api.users + "queryDeptUsersList";

    public static  String QUERY_AREA_USER_LIST = Api.automatic + Api.users + "queryAreaUserList";

    public static  String COUNT_PROJECT_USERS_ZT = Api.automatic + Api.users + "countProjectUsersZt";

    /**
     * The same field name appears in Api4Worker with a different prefix: this one gives
     * users/updateForPost, the other worker/updateForPost. Check which class is imported.
     */
    public static String UPDATE_FOR_POST = Api.users + "updateForPost";

    public static String BATCH_UPDATE_FOR_AREA = Api.users + "batchUpdateForArea";

    public static String BATCH_UPDATE_FOR_DEPT = Api.users + "batchUpdateForDept";

    public static String USER_DELETE = Api.users + "delete";

    public static String USER_UPDATE = Api.users + "update";

}
