/*
 * Requests every sign rule of one type as a list of SignRuleBean: the constructor sets the list
 * flag and sends signType, and getPathUrl returns the fixed Api4SignRule path.
 */
package com.evrinix.smartconstructionsite.http.task.signrule;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;
import com.evrinix.smartconstructionsite.http.api.Api4SignRule;

public class QueryAllSignRuleListTask extends HttpTask<SignRuleBean> {

    public QueryAllSignRuleListTask(LifecycleProvider lifecycleProvider, String signType) {
        super(lifecycleProvider);
        mIsList = true;
        // signType is the only filter and is sent as given; no page or rows are added.
        mParam.put("signType", signType);
    }

    @Override
    protected String getPathUrl() {
        return Api4SignRule.QUERY_ALL_SIGN_RULE_LIST;
    }
}
