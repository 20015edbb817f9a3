/*
 * Requests one page of entries from QUERY_JOIN_TRAINNING_LIST as a list of TranningListBean. It
 * sends only page and rows, with no filter.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class QueryJoinTrainningListTask extends HttpTask<TranningListBean> {
    public QueryJoinTrainningListTask(LifecycleProvider provider,int page){
        super(provider);
        mIsList = true;

        // page is passed as given, with no check for zero or negative values.
        mParam.put("page", page);
        // rows is always AppConfig.DEFAULT_PAGE_SIZE, so callers choose only the page number.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.QUERY_JOIN_TRAINNING_LIST;
    }
}
