/*
 * Sends a user id and an areaIds string to Api4User.BATCH_UPDATE_FOR_AREA; the result is typed as
 * Object.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class UserBatchUpdateForAreaTask extends HttpTask<Object> {

    public UserBatchUpdateForAreaTask(LifecycleProvider lifecycleProvider, String userId, String areaIds) {
        super(lifecycleProvider);

        mParam.put("userId", userId);
        // Several ids travel as one string that this task neither splits nor checks.
        mParam.put("areaIds", areaIds);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.BATCH_UPDATE_FOR_AREA;
    }
}
