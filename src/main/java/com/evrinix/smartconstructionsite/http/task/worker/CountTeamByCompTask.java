/*
 * Requests team statistics for one company ID from COUNT_TEAM_BY_COMP, typed to
 * CompanyTeamPieBean, with mIsList set to true.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CompanyTeamPieBean;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 根据各企业在建班组数量以及人员数量统计
 */
public class CountTeamByCompTask extends HttpTask<CompanyTeamPieBean> {

    public CountTeamByCompTask(LifecycleProvider provider,String compId) {
        super(provider,true,false);
        this.mIsList = true;

        // compId is stored exactly as passed, since no null or empty check happens here.
        mParam.put("compId",compId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.COUNT_TEAM_BY_COMP ;
    }
}
