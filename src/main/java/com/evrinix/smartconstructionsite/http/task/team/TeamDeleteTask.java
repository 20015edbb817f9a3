/*
 * Sends a single teamId to the TEAM_DELETE endpoint. The result is typed only as Object, so
 * callers get no specific bean back from this task.
 */
package com.evrinix.smartconstructionsite.http.task.team;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Team;

public class TeamDeleteTask extends HttpTask<Object> {
    public TeamDeleteTask(LifecycleProvider provider, String teamId){
        super(provider);
        mParam.put("teamId", teamId);
    }
    @Override
    protected String getPathUrl() {
        return Api4Team.TEAM_DELETE;
    }
}
