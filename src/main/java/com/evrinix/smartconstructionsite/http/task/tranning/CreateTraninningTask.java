/*
 * Sends a map of fields built by the caller to CREATE_TRANINNING and types the result as String,
 * the same result type as CreateJoinTraninningTask.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

import java.util.Map;

public class CreateTraninningTask extends HttpTask<String> {
    public CreateTraninningTask(LifecycleProvider provider, Map<String,Object> map){
        super(provider);

        // No keys are added here besides the map's own entries.
        mParam.putAll(map);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.CREATE_TRANINNING;
    }
}
