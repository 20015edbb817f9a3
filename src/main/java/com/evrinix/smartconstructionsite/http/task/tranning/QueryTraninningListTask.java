/*
 * Requests a filtered page of TranningListBean entries from QUERY_TRANINNING_LIST, sending fzrId,
 * userId, traLevel and traName as filters plus page and rows.
 */
package com.evrinix.smartconstructionsite.http.task.tranning;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4JoinTranning;

public class QueryTraninningListTask extends HttpTask<TranningListBean> {
    public QueryTraninningListTask(LifecycleProvider provider, String fzrId,String userId, int traLevel, String traName,int page){
        super(provider);
        mIsList = true;

        // All six keys are added on every call, even when a filter string is empty. traLevel is an
        // int, so it is always sent as a number.
        mParam.put("fzrId", fzrId);
        mParam.put("userId", userId);
        mParam.put("traLevel", traLevel);
        mParam.put("traName", traName);
        mParam.put("page", page);
        // The page size is fixed at AppConfig.DEFAULT_PAGE_SIZE rather than taken from the caller.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4JoinTranning.QUERY_TRANINNING_LIST;
    }
}
