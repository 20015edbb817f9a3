/*
 * Pages through UserBean records of one department at Api4User.QUERY_DEPT_USERS_LIST; apart from
 * sending deptId instead of areaId, it builds the same request as the area list task.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class QueryDeptUsersListTask extends HttpTask<UserBean> {

    public QueryDeptUsersListTask(LifecycleProvider lifecycleProvider, String deptId, int page) {
        super(lifecycleProvider, true, false);

        mIsList = true;
        mParam.put("deptId", deptId);
        mParam.put("page", page);
        // The number of rows is always AppConfig.DEFAULT_PAGE_SIZE, so the caller chooses only the
        // page, which goes out as given with no range check.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_DEPT_USERS_LIST;
    }
}
