/*
 * Deletes one sign rule: the constructor sends signRuleId alone, unchecked, and getPathUrl returns
 * the fixed Api4SignRule delete path with an untyped Object result.
 */
package com.evrinix.smartconstructionsite.http.task.signrule;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4SignRule;

public class DeleteSignRuleTask extends HttpTask<Object> {

    public DeleteSignRuleTask(LifecycleProvider lifecycleProvider, String signRuleId) {
        super(lifecycleProvider);
        mParam.put("signRuleId", signRuleId);
    }

    @Override
    protected String getPathUrl() {
        return Api4SignRule.DELETE_SIGNRULE;
    }
}
