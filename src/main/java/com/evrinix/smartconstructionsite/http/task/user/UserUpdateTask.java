/*
 * Copies every entry of the caller's map into the request for Api4User.USER_UPDATE and adds
 * nothing of its own; the result is typed as Object.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4User;

import java.util.Map;

public class UserUpdateTask extends HttpTask<Object> {

    public UserUpdateTask(LifecycleProvider lifecycleProvider, Map<String, Object> param) {
        super(lifecycleProvider);

        mParam.putAll(param);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.USER_UPDATE;
    }
}
