/*
 * Updates a sign rule from a caller-built map: every entry is copied into the inherited parameter
 * map, replacing same-named keys, and getPathUrl returns the fixed Api4SignRule update path.
 */
package com.evrinix.smartconstructionsite.http.task.signrule;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4SignRule;

import java.util.Map;

public class UpdateSignRuleTask extends HttpTask<Object> {

    public UpdateSignRuleTask(LifecycleProvider lifecycleProvider,
                              Map<String, Object> params) {
        super(lifecycleProvider);
        this.mParam.putAll(params);
    }

    @Override
    protected String getPathUrl() {
        return Api4SignRule.UPDATE_SIGNRULE;
    }
}
