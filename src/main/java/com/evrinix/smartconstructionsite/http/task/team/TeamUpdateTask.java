/*
 * Sends teamId along with new teamName, deptDesc and teamState values to TEAM_UPDATE, with the
 * result typed only as Object.
 */
package com.evrinix.smartconstructionsite.http.task.team;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Team;

public class TeamUpdateTask extends HttpTask<Object> {
    public TeamUpdateTask(LifecycleProvider provider, String teamId, String teamName, String deptDesc,String teamState){
        super(provider);
        // All four keys are added on every call; no field is skipped when its value is empty, and
        // teamState goes as a string.
        mParam.put("teamId", teamId);
        mParam.put("teamName", teamName);
        mParam.put("deptDesc", deptDesc);
        mParam.put("teamState", teamState);
    }

    @Override
    protected String getPathUrl() {
        return Api4Team.TEAM_UPDATE;
    }
}
