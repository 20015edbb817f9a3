/*
 * Asks Api4User.QUERY_MEMBER_INFO for one member's UserBean by userId, optionally with a company
 * id.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class QueryMemberInfoTask extends HttpTask<UserBean> {
    public QueryMemberInfoTask(LifecycleProvider lifecycleProvider, String userId) {
        // Delegates with a null compId, so the compId entry is still put, holding null rather than
        // being absent.
        this(lifecycleProvider, userId, null);
    }

    public QueryMemberInfoTask(LifecycleProvider lifecycleProvider, String userId, String compId) {
        super(lifecycleProvider);
        mParam.put("userId", userId);
        mParam.put("compId", compId);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_MEMBER_INFO;
    }
}
