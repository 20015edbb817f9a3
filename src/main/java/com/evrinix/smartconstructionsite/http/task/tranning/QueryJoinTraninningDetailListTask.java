/*
 * Fetches one page of JoinTrainningBean entries for a training from
 * QUERY_JOIN_TRANINNING_DETAILLIST, sending traId, page and rows with mIsList set.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class QueryJoinTraninningDetailListTask extends HttpTask<JoinTrainningBean> {
    public QueryJoinTraninningDetailListTask(LifecycleProvider provider, String traId,int page){
        super(provider);
        mIsList = true;

        mParam.put("traId",traId);
        mParam.put("page", page);
        // The page size comes from AppConfig.DEFAULT_PAGE_SIZE, not from the caller, so every page
        // asks for the same number of rows.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.QUERY_JOIN_TRANINNING_DETAILLIST;
    }
}
