/*
 * Sends traId and userId to PROOF_OF_TRAINNING_ADMIN and types the result as TranningListBean.
 * mIsList is not set here, unlike the paged tasks that share this result type.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class ProofOfTrainningAdminTask extends HttpTask<TranningListBean> {
    public ProofOfTrainningAdminTask(LifecycleProvider provider, String traId, String userId){
        super(provider);

        mParam.put("traId",traId);
        mParam.put("userId",userId);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.PROOF_OF_TRAINNING_ADMIN;
    }
}
