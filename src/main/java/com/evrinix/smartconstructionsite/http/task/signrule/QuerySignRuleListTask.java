/*
 * Requests the sign rule list as SignRuleBean entries with no parameters at all; unlike the
 * all-rules query, no signType filter is sent, and getPathUrl returns a fixed Api4SignRule path.
 */
package com.evrinix.smartconstructionsite.http.task.signrule;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;
import com.evrinix.smartconstructionsite.http.api.Api4SignRule;

public class QuerySignRuleListTask extends HttpTask<SignRuleBean> {

    public QuerySignRuleListTask(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
        mIsList = true;
    }

    @Override
    protected String getPathUrl() {
        return Api4SignRule.QUERY_SIGN_RULE_LIST;
    }
}
