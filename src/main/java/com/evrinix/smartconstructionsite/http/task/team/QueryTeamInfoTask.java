/*
 * Fetches one team by teamId from QUERY_TEAM_INFO with TeamBean as the result type. It leaves
 * mIsList at its inherited value, unlike the company team list query, which sets it to true.
 */
package com.evrinix.smartconstructionsite.http.task.team;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.http.api.Api4Team;

public class QueryTeamInfoTask extends HttpTask<TeamBean> {
    public QueryTeamInfoTask(LifecycleProvider provider , String teamId){
        super(provider);

        mParam.put("teamId", teamId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Team.QUERY_TEAM_INFO;
    }
}
