/*
 * Sends a batch team change to WORKER_BATCH_UPDATE_FOR_TEAM, carrying the worker ID string, the
 * company ID and the target team IDs, with the response typed as Object.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 人员批量接调班组
 */
public class WorkerBatchUpdateForTeamTask extends HttpTask<Object> {
    public WorkerBatchUpdateForTeamTask(LifecycleProvider provider, String workerIds,String compId, String teamIds) {
        super( provider);
        // Values are stored unchanged, so any list format inside these strings must come from the
        // caller.
        mParam.put("workerId", workerIds);
        mParam.put("compId", compId);
        mParam.put("teamIds", teamIds);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.WORKER_BATCH_UPDATE_FOR_TEAM ;
    }
}
