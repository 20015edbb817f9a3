/*
 * Queries sign data for one month: year and month are sent as ints as given, with no range check,
 * and the task is flagged as a list while its result type stays Object.
 */
package com.evrinix.smartconstructionsite.http.task.signLog;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api;

public class QuerySignTask extends HttpTask<Object> {

    public QuerySignTask(LifecycleProvider lifecycleProvider, int year, int month) {
        super(lifecycleProvider);
        mIsList = true;
        mParam.put("year", year);
        mParam.put("month", month);
    }

    @Override
    protected String getPathUrl() {
        return Api.QUERY_SIGN;
    }
}
