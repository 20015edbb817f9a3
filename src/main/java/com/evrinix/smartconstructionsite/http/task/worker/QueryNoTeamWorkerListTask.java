/*
 * Fetches one page of a company's workers that have no team. It sends compId, the page number and
 * the fixed page size from AppConfig.DEFAULT_PAGE_SIZE to QUERY_NO_TEAM_WORKER_LIST.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 分页查看企业下未分配班组的人员
 */
public class QueryNoTeamWorkerListTask extends HttpTask<WorkerBean> {

    public QueryNoTeamWorkerListTask(LifecycleProvider provider, String compId , int page) {
        super(provider, true,false);
        mIsList = true;
        mParam.put("compId",compId);
        mParam.put("page", page);
        // rows always comes from AppConfig, so callers vary only page, and the page value is
        // passed on without any range check here.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }


    @Override
    protected String getPathUrl() {
        return Api4Worker.QUERY_NO_TEAM_WORKER_LIST ;
    }
}
