/*
 * Sends a user id and a deptIds string to Api4User.BATCH_UPDATE_FOR_DEPT, with the result typed as
 * Object.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class UserBatchUpdateForDeptTask extends HttpTask<Object> {

    public UserBatchUpdateForDeptTask(LifecycleProvider lifecycleProvider, String userId, String deptIds) {
        super(lifecycleProvider);

        mParam.put("userId", userId);
        // Several ids travel as one string that this task neither splits nor checks.
        mParam.put("deptIds", deptIds);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.BATCH_UPDATE_FOR_DEPT;
    }
}
