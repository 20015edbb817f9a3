/*
 * Prepares a single-dept lookup: deptId goes into the inherited mParam map, getPathUrl supplies
 * Api4Dept.QUERY_DEPT_INFO, and the result is typed as one DeptBean.
 */
package com.evrinix.smartconstructionsite.http.task.dept;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.http.api.Api4Dept;

public class QueryDeptInfoTask extends HttpTask<DeptBean> {
    public QueryDeptInfoTask(LifecycleProvider provider, String deptId) {
        super(provider);
        mParam.put("deptId", deptId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Dept.QUERY_DEPT_INFO;
    }
}
