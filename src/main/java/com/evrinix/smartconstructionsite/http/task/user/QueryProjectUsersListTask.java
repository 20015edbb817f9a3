/*
 * Pages through UserBean records at Api4User.QUERY_PROJECT_USERS_LIST filtered by a zt value,
 * sending zt, page and the fixed page size.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class QueryProjectUsersListTask extends HttpTask<UserBean> {
    public QueryProjectUsersListTask(LifecycleProvider lifecycleProvider, int page, String zt) {
        // Unlike the area, department and no-department lists, this uses the single-argument base
        // constructor and does not pass their true and false flags.
        super(lifecycleProvider);
        mIsList = true;
        mParam.put("zt", zt);
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_PROJECT_USERS_LIST;
    }
}
