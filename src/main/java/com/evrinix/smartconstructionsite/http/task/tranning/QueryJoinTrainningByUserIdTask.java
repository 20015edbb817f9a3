/*
 * Looks up a JoinTrainningBean for one user within one training by sending userId and traId to
 * QUERY_JOIN_TRAINNING_BY_USERID.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class QueryJoinTrainningByUserIdTask extends HttpTask<JoinTrainningBean> {
    public QueryJoinTrainningByUserIdTask(LifecycleProvider provider, String userId, String traId){
        super(provider);

        mParam.put("userId",userId);
        // Compared with QueryJoinTrainningByUserTask, traId is the only extra parameter, and both
        // tasks leave mIsList unset.
        mParam.put("traId",traId);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.QUERY_JOIN_TRAINNING_BY_USERID;
    }
}
