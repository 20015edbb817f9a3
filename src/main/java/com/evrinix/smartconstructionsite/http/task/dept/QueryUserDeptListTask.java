/*
 * Prepares a DeptBean list query for one user. It puts userId into mParam, sets mIsList after the
 * three-argument base constructor (true, false), and uses Api4Dept.QUERY_USER_DEPT_LIST as its
 * path.
 */
package com.evrinix.smartconstructionsite.http.task.dept;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.http.api.Api4Dept;

public class QueryUserDeptListTask extends HttpTask<DeptBean> {
    public QueryUserDeptListTask(LifecycleProvider provider, String userId) {
        super(provider, true, false);
        mIsList = true;
        mParam.put("userId", userId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Dept.QUERY_USER_DEPT_LIST;
    }
}
