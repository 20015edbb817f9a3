/*
 * Sends compId and teamName to TEAM_INSERT to add a team. No team id is passed in, and the result
 * is typed only as Object.
 */
package com.evrinix.smartconstructionsite.http.task.team;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Team;

public class TeamInsertTask extends HttpTask<Object> {
    public TeamInsertTask(LifecycleProvider provider, String compId, String teamName){
        super(provider);
        mParam.put("compId", compId);
        mParam.put("teamName", teamName);
    }
    @Override
    protected String getPathUrl() {
        return Api4Team.TEAM_INSERT;
    }
}
