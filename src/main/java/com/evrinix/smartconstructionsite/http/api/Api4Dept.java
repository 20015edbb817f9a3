/*
 * Department endpoints under Api.dept. The first five are prefixed with automatic/, e.g.
 * automatic/dept/queryDeptList.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Dept {

    public static final String QUERY_DEPT_LIST  = Api.automatic  + Api.dept +  "queryDeptList";

    public static final String DEPT_INSERT  = Api.automatic  + Api.dept +  "insert";

    public static final String DEPT_UPDATE  = Api.automatic  + Api.dept +  "update";

    public static final String QUERY_DEPT_INFO  = Api.automatic  + Api.dept +  "queryDeptInfo";

    public static final String QUERY_USER_DEPT_LIST  = Api.automatic  + Api.dept + "queryUserDeptList";

    /**
     * DEPT_DELETE has no automatic/ prefix and resolves to dept/delete.
     */
    public static final String DEPT_DELETE  = Api.dept +  "delete";

}
