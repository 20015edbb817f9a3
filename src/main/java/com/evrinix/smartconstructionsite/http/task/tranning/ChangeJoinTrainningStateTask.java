/*
 * Reports a state change for one step of a join-training record to CHANGE_JOIN_TRAINNING_STATE,
 * sending id, step, state and fzrId, plus scrool for one particular step.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class ChangeJoinTrainningStateTask extends HttpTask<Object> {
    public ChangeJoinTrainningStateTask(LifecycleProvider provider, String id, JckhStep step,boolean state,String fzrId,String scrool){
        super(provider);

        mParam.put("id",id);
        mParam.put("step",step);
        // The boolean is sent as a number: true becomes 1 and false becomes 0.
        mParam.put("state",state?1:0);
        mParam.put("fzrId",fzrId);
        // scrool is added only when step is JckhStep.zxks. For any other step the key is absent
        // and the scrool argument is ignored.
        if (step== JckhStep.zxks)
            mParam.put("scrool",scrool);
    }
    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.CHANGE_JOIN_TRAINNING_STATE;
    }
}
