/*
 * Pages through UserBean records at Api4User.QUERY_NO_DEPT_USERS_LIST with just a page number and
 * the fixed AppConfig page size.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class QueryNoDeptUsersListTask extends HttpTask<UserBean> {
    public QueryNoDeptUsersListTask(LifecycleProvider lifecycleProvider, int page) {
        super(lifecycleProvider, true, false);

        // Takes no area or department id, unlike the other two paged user lists, so page and rows
        // are the only entries sent.
        mIsList = true;
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_NO_DEPT_USERS_LIST;
    }
}
