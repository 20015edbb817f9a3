/*
 * Sends only a traId to INSER_UNTRAINED_USERS, with no list of users and the result typed as
 * Object. The by-ids variant in this package adds a userIds string.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class InserUntrainedUsersTask extends HttpTask<Object> {
    public InserUntrainedUsersTask(LifecycleProvider provider, String traId){
        super(provider);

        mParam.put("traId",traId);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.INSER_UNTRAINED_USERS;
    }
}
