/*
 * Fetches one user's UserBean from Api4User.QUERY_USER_INFO by userId, optionally with a post id.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class QueryUserInfoTask extends HttpTask<UserBean> {
    public QueryUserInfoTask(LifecycleProvider lifecycleProvider, String userId) {
        // Passes null for postId, so the postId entry exists with a null value rather than being
        // absent.
        this(lifecycleProvider, userId, null);
    }

    public QueryUserInfoTask(LifecycleProvider lifecycleProvider, String userId, String postId) {
        super(lifecycleProvider);
        mParam.put("userId", userId);
        mParam.put("postId", postId);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.QUERY_USER_INFO;
    }
}
