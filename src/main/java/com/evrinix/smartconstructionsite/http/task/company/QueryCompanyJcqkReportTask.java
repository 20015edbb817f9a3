/*
 * Requests a list of JcqkBean entries for one project from Api4Company.QUERY_COMPANY_JCQK_REPORT.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.JcqkBean;
import com.evrinix.smartconstructionsite.http.api.Api4Company;

/**
 * describe:进场情况列表任务
 */
public class QueryCompanyJcqkReportTask extends HttpTask<JcqkBean> {

    public QueryCompanyJcqkReportTask(LifecycleProvider provider, String projId) {
        super(provider);

        mIsList = true;

        // projId is the only filter and is stored without an emptiness check.
        mParam.put("projId",projId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Company.QUERY_COMPANY_JCQK_REPORT;
    }
}
