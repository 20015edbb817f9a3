/*
 * Sends a request with no parameters of its own to the COUNT_WORK_DETAIL_LIST path, using the
 * one-argument base constructor, and types the result as CompanyPieCountBean.
 */
package com.evrinix.smartconstructionsite.http.task.work;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CompanyPieCountBean;
import com.evrinix.smartconstructionsite.http.api.Api4Work;

/**
 * 查找作业人员某班组今日作业详情
 */
public class CountWorkDetailListTask extends HttpTask<CompanyPieCountBean> {
    public CountWorkDetailListTask(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    protected String getPathUrl() {
        return Api4Work.COUNT_WORK_DETAIL_LIST;
    }
}
