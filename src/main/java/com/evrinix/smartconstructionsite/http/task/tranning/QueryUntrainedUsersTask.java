/*
 * Requests the untrained users from QUERY_UNTRAINED_USERS as a list of UserBean. The task adds
 * nothing to mParam, so it takes no input apart from the lifecycle provider.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class QueryUntrainedUsersTask extends HttpTask<UserBean> {
    public QueryUntrainedUsersTask(LifecycleProvider provider){
        super(provider);
        mIsList = true;

    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.QUERY_UNTRAINED_USERS;
    }
}
