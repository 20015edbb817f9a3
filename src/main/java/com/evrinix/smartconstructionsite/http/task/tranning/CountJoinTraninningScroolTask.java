/*
 * Sends one traId to COUNT_JOIN_TRANINNING_SCROOL and expects a WorkerKhScrollBean as the typed
 * result. mIsList is not set here, unlike the paged training queries in this package.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkerKhScrollBean;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class CountJoinTraninningScroolTask extends HttpTask<WorkerKhScrollBean> {
    public CountJoinTraninningScroolTask(LifecycleProvider provider, String traId){
        super(provider);
        mParam.put("traId", traId);
    }
    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.COUNT_JOIN_TRANINNING_SCROOL;
    }
}
