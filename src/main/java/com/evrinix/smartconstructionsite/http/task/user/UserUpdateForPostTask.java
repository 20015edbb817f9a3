/*
 * Sends a user's area and department assignment to Api4User.UPDATE_FOR_POST, including each id
 * only when it is present, through the three-argument base constructor with true and false.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class UserUpdateForPostTask extends HttpTask<Object> {
    public UserUpdateForPostTask(LifecycleProvider lifecycleProvider, String userId, String areaId, String deptId) {
        super(lifecycleProvider, true, false);

        mParam.put("userId", userId);
        // An id that StringUtil.isEmpty reports as empty is left out of the map rather than sent,
        // so the request can carry userId alone, userId with one id, or all three.
        if (!StringUtil.isEmpty(areaId)) {
            mParam.put("areaId", areaId);
        }
        if (!StringUtil.isEmpty(deptId)) {
            mParam.put("deptId", deptId);
        }
    }

    @Override
    protected String getPathUrl() {
        return Api4User.UPDATE_FOR_POST;
    }
}
