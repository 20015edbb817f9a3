/*
 * Prepares a DeptBean list query against Api4Dept.QUERY_DEPT_LIST. Its two constructors differ
 * only in the filter they put into the inherited mParam map.
 */
package com.evrinix.smartconstructionsite.http.task.dept;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.http.api.Api4Dept;

public class QueryDeptListTask extends HttpTask<DeptBean> {

    public QueryDeptListTask(LifecycleProvider provider, String deptPid) {
        // Both constructors call the three-argument base constructor with true and false and then
        // set mIsList, so any change here should be made in both.
        super(provider, true, false);
        mIsList = true;
        // deptPid is sent only when StringUtil.isEmpty reports it non-empty; otherwise this
        // constructor adds no parameters.
        if (!StringUtil.isEmpty(deptPid)) {
            mParam.put("deptPid", deptPid);
        }
    }

    public QueryDeptListTask(LifecycleProvider provider, String projId, String deptName) {
        super(provider, true, false);
        mIsList = true;
        mParam.put("deptName", deptName);
    }

    @Override
    protected String getPathUrl() {
        return Api4Dept.QUERY_DEPT_LIST;
    }
}
