/*
 * Prepares a paged CarBean list query against Api4Device.QUERY_CAR_LIST. It puts the caller's car,
 * driver and compId filters into mParam and sets the inherited mIsList flag.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryCarListTask extends HttpTask<CarBean> {
    public QueryCarListTask(LifecycleProvider provider, String carNum, String ysrId, String compId, int page) {
        super(provider);
        mIsList = true;
        mParam.put("carId", carNum);
        mParam.put("driverId", ysrId);
        mParam.put("compId", compId);
        // The page number comes from the caller, while rows is always AppConfig.DEFAULT_PAGE_SIZE.
        // Both values autobox to Integer in the map.
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_CAR_LIST;
    }
}
