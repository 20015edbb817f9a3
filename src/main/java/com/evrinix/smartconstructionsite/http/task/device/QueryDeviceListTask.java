/*
 * Prepares a paged DeviceBean list query against Api4Device.QUERY_DEVICE_LIST. It puts the
 * caller's device, driverId and compId filters into mParam and sets the inherited mIsList flag.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryDeviceListTask extends HttpTask<DeviceBean> {
    public QueryDeviceListTask(LifecycleProvider provider, String deviceNum, String driverId, String compId, int page) {
        super(provider);
        mIsList = true;
        mParam.put("deviceId", deviceNum);
        mParam.put("driverId", driverId);
        mParam.put("compId", compId);
        // The page number comes from the caller, while rows is always AppConfig.DEFAULT_PAGE_SIZE,
        // so the page size can't be changed per call.
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_DEVICE_LIST;
    }
}
