/*
 * Requests monthly records for one user as a SignUserTableBean, sending six values to the
 * Api.QUERY_MEMBER_MONTH_RECORD path. The path comes from Api rather than Api4Company.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.SignUserTableBean;
import com.evrinix.smartconstructionsite.http.api.Api;

public class QueryMemberMonthRecordTask extends HttpTask<SignUserTableBean> {

    public QueryMemberMonthRecordTask(LifecycleProvider provider,
                                      int year,
                                      int month,
                                      String projId,
                                      String compId,
                                      String compType,
                                      String userId) {
        // mIsList is not set, so this is not marked as a list result, unlike
        // QuerySignDetailReportTask.
        super(provider);

        // year and month go in as plain ints in whatever range the caller passes. For example, 2
        // for month is sent as 2, with no zero-padding.
        mParam.put("year",year);

        mParam.put("month",month);

        // The four String ids are each put unconditionally, so an empty compType is still sent as
        // a key.
        mParam.put("projId",projId);

        mParam.put("compId",compId);

        mParam.put("compType",compType);

        mParam.put("userId",userId);



    }

    @Override
    protected String getPathUrl() {
        return Api.QUERY_MEMBER_MONTH_RECORD;
    }
}
