/*
 * Prepares a paged CarBean list query against Api4Device.QUERY_CAR_BY_STATE. It filters by state
 * and compId and sets the inherited mIsList flag.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryCarByStateTask extends HttpTask<CarBean> {
    public QueryCarByStateTask(LifecycleProvider provider, String state, String compId, int page) {
        super(provider);
        mIsList = true;
        mParam.put("state", state);
        mParam.put("compId", compId);
        // The page number comes from the caller, while rows is fixed at
        // AppConfig.DEFAULT_PAGE_SIZE, so each request asks for one page of that size.
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_CAR_BY_STATE;
    }
}
