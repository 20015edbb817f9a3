/*
 * Fetches one page of workers filtered by company and team IDs from QUERY_WORKERS_BY_COMP_ID,
 * typed to CompanyTeamTabBean. Alongside the filters it sends the page number and the fixed page
 * size from AppConfig.DEFAULT_PAGE_SIZE.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CompanyTeamTabBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 目前主要作用为查找某企业下所有人员
 */
public class QueryWorkersByCompIdTask extends HttpTask<CompanyTeamTabBean> {

    public QueryWorkersByCompIdTask(LifecycleProvider provider, String compId,String teamId ,int page) {
        super(provider,true,false);
        this.mIsList = true;

        mParam.put("compId",compId);//通过企业Id查询
        // teamId is added even when it is null or empty, since nothing here narrows or drops the
        // filter.
        mParam.put("teamId",teamId);
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.QUERY_WORKERS_BY_COMP_ID ;
    }
}
