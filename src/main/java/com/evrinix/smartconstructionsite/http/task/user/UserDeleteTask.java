/*
 * Sends a single userId to Api4User.USER_DELETE; the result is typed as Object, and no other
 * parameter is added.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class UserDeleteTask extends HttpTask<Object> {
    public UserDeleteTask(LifecycleProvider lifecycleProvider, String userId) {
        super(lifecycleProvider);

        mParam.put("userId",userId);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.USER_DELETE;
    }
}
