/*
 * Queries worker job status for one date by sending the caller's signTime string to
 * QUERY_TIP_OF_WORKER. It sets mIsList and uses WorkerDaysTableBean as the result type.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkerDaysTableBean;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 指定日期人员作业情况
 */
public class QueryTipOfWorkerTask extends HttpTask<WorkerDaysTableBean> {
    public QueryTipOfWorkerTask(LifecycleProvider provider, String signTime) {
        super(provider, true,false);
        mIsList = true;
        // The date string is forwarded as given, and its format is not checked here.
        mParam.put("signTime", signTime);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.QUERY_TIP_OF_WORKER;
    }
}
