/*
 * Sends traId and an admins string to UPDATE_TRANINNING_ADMIN, with the result typed only as
 * Object.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class UpdateTraninningAdminTask extends HttpTask<Object> {
    public UpdateTraninningAdminTask(LifecycleProvider provider, String traId, String admins){
        super(provider);

        mParam.put("traId",traId);
        // admins is one string passed as given; the task does not split, join or check it.
        mParam.put("admins",admins);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.UPDATE_TRANINNING_ADMIN;
    }
}
