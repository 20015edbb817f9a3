/*
 * Sends traId and a userIds string to INSERT_UNTRAINED_USERS_BY_IDS, with the result typed as
 * Object.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class InsertUntrainedUsersByIdsTask extends HttpTask<Object> {
    public InsertUntrainedUsersByIdsTask(LifecycleProvider provider, String traId, String userIds){
        super(provider);

        mParam.put("traId",traId);
        // userIds is one string sent as given, so any joining of several ids into it is up to the
        // caller.
        mParam.put("userIds",userIds);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.INSERT_UNTRAINED_USERS_BY_IDS;
    }
}
