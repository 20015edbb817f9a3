/*
 * Requests a list of SignTableDayDetailBean entries at Api.QUERY_SIGN_DETAIL_REPORT, filtered by
 * project, company, dksj and compType.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.SignTableDayDetailBean;
import com.evrinix.smartconstructionsite.http.api.Api;

public class QuerySignDetailReportTask extends HttpTask<SignTableDayDetailBean> {

    public QuerySignDetailReportTask(LifecycleProvider provider,
                                     String projId,
                                     String compId,
                                     String dksj,
                                     String compType) {
        super(provider);
        // This is marked as a list result, unlike QueryMemberMonthRecordTask, which also takes its
        // path from Api.
        mIsList = true;

        mParam.put("projId",projId);

        mParam.put("compId",compId);

        // dksj is sent as the raw String it was given, and it is not parsed or checked here.
        mParam.put("dksj",dksj);

        // All four values are put unconditionally, so empty strings stay in the request rather
        // than being skipped, as they are in QueryProjectCompanyListTask.
        mParam.put("compType",compType);
    }

    @Override
    protected String getPathUrl() {
        return Api.QUERY_SIGN_DETAIL_REPORT;
    }
}
