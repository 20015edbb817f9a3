/*
 * Sends a batch area change to WORKER_BATCH_UPDATE_FOR_AREA, carrying the worker ID string, the
 * company ID and the target area ID, with the response typed as Object.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 人员批量接调一区域
 */
public class WorkerBatchUpdateForAreaTask extends HttpTask<Object> {
    public WorkerBatchUpdateForAreaTask(LifecycleProvider provider, String workerIds, String compId, String areaId) {
        super(provider);
        // Each value is put exactly as the caller passes it, with no splitting, joining or
        // checking.
        mParam.put("workerId", workerIds);
        mParam.put("compId", compId);
        mParam.put("areaIds",areaId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.WORKER_BATCH_UPDATE_FOR_AREA ;
    }
}
