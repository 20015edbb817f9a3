/*
 * Requests a WorkerJckhBean from the Api4User.COUNT_WORKER_JCQKH path; no parameters are added, so
 * only the path and the result type set here differ from the base HttpTask.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkerJckhBean;
import com.evrinix.smartconstructionsite.http.api.Api4User;

public class CountWorkerJcqkhTask extends HttpTask<WorkerJckhBean> {
    public CountWorkerJcqkhTask( LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    protected String getPathUrl() {
        return Api4User.COUNT_WORKER_JCQKH;
    }
}
