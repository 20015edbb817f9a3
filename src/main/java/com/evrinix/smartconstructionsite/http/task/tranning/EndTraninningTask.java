/*
 * Sends a traId to END_TRANINNING together with a traFinish value, with the result typed only as
 * Object.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class EndTraninningTask extends HttpTask<Object> {
    public EndTraninningTask(LifecycleProvider provider, String traId){
        super(provider);

        mParam.put("traId",traId);
        // traFinish is fixed at 2 on every call, and the caller cannot choose another value.
        mParam.put("traFinish",2);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.END_TRANINNING;
    }
}
