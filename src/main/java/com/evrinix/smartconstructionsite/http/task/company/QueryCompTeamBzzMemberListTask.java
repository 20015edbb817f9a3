/*
 * Builds a paged list request to Api4Company.QUERY_COMP_TEAM_BZZ_MEMBER_LIST, returning BzzBean
 * entries like CountCompWorkerTypeListTask but at a different path.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.BzzBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Company;

/**
 * describe:查询班主任列表
 */
public class QueryCompTeamBzzMemberListTask extends HttpTask<BzzBean> {

    public QueryCompTeamBzzMemberListTask(LifecycleProvider provider,int page) {
        super(provider);
        mIsList = true;
        // The caller supplies page, while rows is fixed at AppConfig.DEFAULT_PAGE_SIZE, so page 2
        // covers the second block of that many rows if the server counts pages the same way.
        mParam.put("page",page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);

    }

    @Override
    protected String getPathUrl() {
        return Api4Company.QUERY_COMP_TEAM_BZZ_MEMBER_LIST;
    }
}
