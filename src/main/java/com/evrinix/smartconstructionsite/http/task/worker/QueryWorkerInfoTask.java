/*
 * Requests one worker's details by worker ID from QUERY_WORKER_INFO, optionally scoped by a
 * company ID. The shorter constructor delegates to the longer one, which fills both parameters.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 通过Id查看人员详情
 */
public class QueryWorkerInfoTask extends HttpTask<WorkerBean> {


    public QueryWorkerInfoTask(LifecycleProvider provider, String workerId) {
        // Delegating with null means the compId key is still put into the parameters, with a null
        // value.
        this(provider,workerId,null);


    }

    public QueryWorkerInfoTask(LifecycleProvider provider, String workerId,String compId) {
        super(provider);

        mParam.put("workerId",workerId);
        mParam.put("compId", compId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.QUERY_WORKER_INFO ;
    }
}
