/*
 * Creates a sign rule from a caller-built parameter map: every entry is copied into the inherited
 * map, and getPathUrl returns the fixed Api4SignRule create path.
 */
package com.evrinix.smartconstructionsite.http.task.signrule;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4SignRule;

import java.util.Map;

public class CreateSignRuleTask extends HttpTask<Object> {

    public CreateSignRuleTask(LifecycleProvider lifecycleProvider,
                              Map<String, Object> params) {
        super(lifecycleProvider);
        // Same-named keys already present are replaced by the caller's values.
        this.mParam.putAll(params);
    }

    @Override
    protected String getPathUrl() {
        return Api4SignRule.CREATE_SIGNRULE;
    }
}
