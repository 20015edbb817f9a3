/*
 * Asks the QUERY_COMP_TEAM_LIST endpoint for the teams under one compId, with TeamBean as the
 * result type.
 */
package com.evrinix.smartconstructionsite.http.task.team;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.http.api.Api4Team;

public class QueryCompTeamListTask extends HttpTask<TeamBean> {
    public QueryCompTeamListTask(LifecycleProvider provider , String compId){
        super(provider);
        // Sets the inherited mIsList flag to true. QueryTeamInfoTask uses the same TeamBean type
        // but leaves this flag unset, and that is the only difference in setup besides the
        // parameter.
        mIsList = true;

        mParam.put("compId", compId);
    }
    @Override
    protected String getPathUrl() {
        return Api4Team.QUERY_COMP_TEAM_LIST;
    }
}
