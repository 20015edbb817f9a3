/*
 * Fetches a list of CanTeenDiningUserBean from Api4User.QUERY_MEMBER_LIST_FOR_CANTEEN using only
 * the parameters the caller supplies.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.http.api.Api4User;

import java.util.Map;

public class QueryMemberListForCanteenTask extends HttpTask<CanTeenDiningUserBean> {
    public QueryMemberListForCanteenTask(LifecycleProvider lifecycleProvider, Map<String, Object> params) {
        super(lifecycleProvider);
        mIsList = true;
        // Unlike the by-info tasks, no rows entry is added, so paging depends entirely on what the
        // caller's map contains.
        mParam.putAll(params);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_MEMBER_LIST_FOR_CANTEEN;
    }
}
