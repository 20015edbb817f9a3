/*
 * Posts a map of fields built by the caller to CREATE_JOIN_TRANINNING, with String as the result
 * type. The task itself names no keys.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

import java.util.Map;

public class CreateJoinTraninningTask extends HttpTask<String> {
    public CreateJoinTraninningTask(LifecycleProvider provider, Map<String,Object> map){
        super(provider);

        // Each entry of the given map is put into mParam, so the caller alone decides which keys
        // are sent.
        mParam.putAll(map);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.CREATE_JOIN_TRANINNING;
    }
}
