/*
 * Fetches one page of workers for a team ID from QUERY_TEAM_WORKER_LIST. It sends the same page
 * and rows parameters as the no-team list request, but keyed by teamId instead of compId.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 根据班组查看人员
 * 不加任何条件，则表示查找所有班组的人
 */
public class QueryTeamWorkerListTask extends HttpTask<WorkerBean> {

    public QueryTeamWorkerListTask(LifecycleProvider provider, String teamId , int page) {
        super(provider, true,false);
        mIsList = true;
        // teamId is put even when it is null, because no check is made here.
        mParam.put("teamId",teamId);
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }


    @Override
    protected String getPathUrl() {
        return Api4Worker.QUERY_TEAM_WORKER_LIST ;
    }
}
