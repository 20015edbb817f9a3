/*
 * Edits a worker by copying every entry of the caller's map into the parameters sent to
 * WORKER_UPDATE, adding no fixed keys of its own.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

import java.util.Map;

/**
 * 编辑人员
 */
public class WorkerUpdateTask extends HttpTask<Object> {


    public WorkerUpdateTask(LifecycleProvider provider, Map<String,Object> params) {
        super(provider);

        // Under Map.putAll semantics, any key already in mParam is replaced by the caller's value.
        mParam.putAll(params);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.WORKER_UPDATE ;
    }
}
