/*
 * Queries Api4User.QUERY_MEMBER_LIST_BY_INFO with caller-supplied filters, reading a list of
 * UserBean and forcing the page size.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4User;

import java.util.Map;

public class QueryMemberListByInfoSearchTask extends HttpTask<UserBean> {
    public QueryMemberListByInfoSearchTask(LifecycleProvider lifecycleProvider, Map<String, Object> params) {
        super(lifecycleProvider);

        mIsList = true;
        // Writes into the caller's own map, so that map must accept puts and not be null, and any
        // rows value it already held is replaced by DEFAULT_PAGE_SIZE before the copy.
        params.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
        mParam.putAll(params);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_MEMBER_LIST_BY_INFO;
    }
}
