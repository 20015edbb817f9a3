/*
 * Pages through UserBean records for one area at Api4User.QUERY_AREA_USER_LIST, sending the area
 * id, a page number and the fixed AppConfig page size.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class QueryAreaUserListTask extends HttpTask<UserBean> {

    public QueryAreaUserListTask(LifecycleProvider lifecycleProvider, String areaId, int page) {
        // Uses the three-argument base constructor with true and false, as the department and
        // no-department lists do.
        super(lifecycleProvider, true, false);

        mIsList = true;
        mParam.put("areaId", areaId);
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_AREA_USER_LIST;
    }
}
