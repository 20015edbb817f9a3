/*
 * Posts a caller-built parameter map to the Api.CREATE_SIGN endpoint.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api;

import java.util.Map;

public class CreateSignTask extends HttpTask<Object> {
    public CreateSignTask(LifecycleProvider provider, Map<String, Object> param) {
        super(provider);
        // Every entry is copied into mParam, so it overwrites any key the base class had already
        // put there.
        mParam.putAll(param);
    }

    @Override
    protected String getPathUrl() {
        return Api.CREATE_SIGN;
    }
}
