/*
 * Asks the Api.QUERY_SIGN_REPORT path, taken from Api rather than Api4User, for a
 * SignUserTableBean covering one date for one company and project.
 */
package com.evrinix.smartconstructionsite.http.task.user;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.SignUserTableBean;
import com.evrinix.smartconstructionsite.http.api.Api;

public class QuerySignReportTask extends HttpTask<SignUserTableBean> {
    public QuerySignReportTask(LifecycleProvider lifecycleProvider, String year, String month, String day, String compId, String projId) {
        super(lifecycleProvider);

        // Year, month and day go out as three separate strings exactly as given; nothing here
        // checks or pads them.
        mParam.put("year", year);
        mParam.put("month", month);
        mParam.put("day", day);
        mParam.put("compId", compId);
        mParam.put("projId", projId);
    }

    @Override
    protected String getPathUrl() {
        return Api.QUERY_SIGN_REPORT;
    }
}
