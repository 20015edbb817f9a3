/*
 * Adds one user to a training batch by sending traId, batchId and userId to
 * CREATE_TRANINNING_BATCH_MEMBER, with the result typed only as Object.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class CreateTraninningBatchMemberTask extends HttpTask<Object> {
    public CreateTraninningBatchMemberTask(LifecycleProvider provider, String traId,String batchId, String userId){
        super(provider);

        mParam.put("traId",traId);
        mParam.put("batchId",batchId);
        // Only a single userId string is carried per request, unlike
        // InsertUntrainedUsersByIdsTask, which takes a userIds string.
        mParam.put("userId",userId);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.CREATE_TRANINNING_BATCH_MEMBER;
    }
}
