/*
 * Fetches a DictItemBean from the Api4User.COUNT_PROJECT_USERS_ZT path; no parameters are added,
 * so only the path and the result type differ from the base HttpTask.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DictItemBean;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class CountProjectUsersZtTask extends HttpTask<DictItemBean> {
    public CountProjectUsersZtTask(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.COUNT_PROJECT_USERS_ZT;
    }
}
