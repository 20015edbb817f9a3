/*
 * Calls the same QUERY_MEMBER_LIST_BY_INFO path as the search task but reads the result as
 * CanTeenDiningUserBean; the request is built the same way.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4User;

import java.util.Map;

public class QueryMemberListByInfoTask extends HttpTask<CanTeenDiningUserBean> {
    public QueryMemberListByInfoTask(LifecycleProvider lifecycleProvider, Map<String, Object> params) {
        super(lifecycleProvider);

        mIsList = true;
        // As in the search task, rows is written into the caller's own map, overriding any value
        // already there, and only then are all entries copied into mParam.
        params.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
        mParam.putAll(params);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_MEMBER_LIST_BY_INFO;
    }
}
