/*
 * Requests one page of fuel entries for an engine by putting engineId and the caller's page number
 * into mParam beside a fixed page size; it sets mIsList and targets Api4Fuel.QUERY_FUEL_LIST.
 */
package com.evrinix.smartconstructionsite.http.task.fuel;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.FuelTabBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Fuel;

/**
 * 根据设备id加载燃油信息列表
 */

public class QueryFuelListTask extends HttpTask<FuelTabBean> {

    public QueryFuelListTask(LifecycleProvider provider,String engineId,int page) {
        super(provider);
        mIsList = true;
        mParam.put("engineId", engineId);
        mParam.put("page", page);
        // rows always comes from AppConfig.DEFAULT_PAGE_SIZE, so callers choose only which page to
        // fetch, not its size.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Fuel.QUERY_FUEL_LIST;
    }
}
