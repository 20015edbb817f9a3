/*
 * Prepares a single-car lookup: carId goes into the inherited mParam map, getPathUrl supplies
 * Api4Device.QUERY_CAR_BY_ID, and the result is typed as one CarBean.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryCarByIdTask extends HttpTask<CarBean> {
    public QueryCarByIdTask(LifecycleProvider provider, String carId) {
        super(provider);
        mParam.put("carId", carId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_CAR_BY_ID;
    }
}
