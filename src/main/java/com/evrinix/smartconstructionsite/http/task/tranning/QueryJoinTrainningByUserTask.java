/*
 * Sends only a userId to QUERY_JOIN_TRAINNING_BY_USER, with JoinTrainningBean as the result type.
 * It sends no traId and leaves mIsList unset.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class QueryJoinTrainningByUserTask extends HttpTask<JoinTrainningBean> {
    public QueryJoinTrainningByUserTask(LifecycleProvider provider, String userId){
        super(provider);

        mParam.put("userId",userId);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.QUERY_JOIN_TRAINNING_BY_USER;
    }
}
