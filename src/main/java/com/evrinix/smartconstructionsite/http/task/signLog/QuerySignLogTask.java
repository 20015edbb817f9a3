/*
 * Requests a list of SignLogBean entries for one sign time: the constructor sets the list flag and
 * sends signTime, and getPathUrl returns the fixed Api path.
 */
package com.evrinix.smartconstructionsite.http.task.signLog;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.SignLogBean;
import com.evrinix.smartconstructionsite.http.api.Api;

public class QuerySignLogTask extends HttpTask<SignLogBean> {

    public QuerySignLogTask(LifecycleProvider lifecycleProvider, String signTime) {
        super(lifecycleProvider);
        mIsList = true;
        // The string is sent unchanged; its format is the caller's responsibility.
        mParam.put("signTime", signTime);
    }

    @Override
    protected String getPathUrl() {
        return Api.QUERY_SIGN_LOG;
    }
}
