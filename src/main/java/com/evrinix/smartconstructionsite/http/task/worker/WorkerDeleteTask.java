/*
 * Deletes one worker by sending its ID under the workerId key to the WORKER_DELETE path, with the
 * response typed as Object.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 根据Id删除工人
 */
public class WorkerDeleteTask extends HttpTask<Object> {


    public WorkerDeleteTask(LifecycleProvider provider, String workerId) {
        super(provider);
        mParam.put("workerId",workerId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.WORKER_DELETE ;
    }
}
