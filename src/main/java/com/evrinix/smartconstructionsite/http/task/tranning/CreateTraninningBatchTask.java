/*
 * Forwards a map built by the caller to CREATE_TRANINNING_BATCH, with the result typed only as
 * Object. It differs from CreateTraninningTask only in path and result type.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

import java.util.Map;

public class CreateTraninningBatchTask extends HttpTask<Object> {
    public CreateTraninningBatchTask(LifecycleProvider provider, Map<String,Object> map){
        super(provider);

        // The keys sent are exactly the ones in the given map.
        mParam.putAll(map);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.CREATE_TRANINNING_BATCH;
    }
}
