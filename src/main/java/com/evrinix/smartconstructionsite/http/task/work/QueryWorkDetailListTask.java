/*
 * Uses the same result type and parameterless setup as the count request, but targets
 * QUERY_WORK_DETAIL_LIST. It also sets the inherited mIsList flag to true, which the count request
 * leaves unset.
 */
package com.evrinix.smartconstructionsite.http.task.work;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CompanyPieCountBean;
import com.evrinix.smartconstructionsite.http.api.Api4Work;

/**
 * 查找作业人员某班组今日作业详情
 */
public class QueryWorkDetailListTask extends HttpTask<CompanyPieCountBean> {
    public QueryWorkDetailListTask(LifecycleProvider provider) {
        super(provider);
        this.mIsList = true;
    }

    @Override
    protected String getPathUrl() {
        return Api4Work.QUERY_WORK_DETAIL_LIST;
    }
}
