/*
 * Requests a page of TranningListBean entries for one traId from QUERY_TRANINNING_DETAIL, with
 * mIsList set and the same page and rows pairing as the other paged tasks.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class QueryTraninningDetailTask extends HttpTask<TranningListBean> {
    public QueryTraninningDetailTask(LifecycleProvider provider, String traId,int page){
        super(provider);
        mIsList = true;

        mParam.put("traId",traId);
        // page is passed through unchecked. rows is fixed at AppConfig.DEFAULT_PAGE_SIZE, so
        // changing that constant changes every paged task here.
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.QUERY_TRANINNING_DETAIL;
    }
}
