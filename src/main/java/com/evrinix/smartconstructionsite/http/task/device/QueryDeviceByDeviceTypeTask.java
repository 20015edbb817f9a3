/*
 * Prepares a paged DeviceBean list query against Api4Device.QUERY_DEVICE_BY_DEVICETYPE. It puts
 * the deviceType, compId and page filters into mParam and sets the inherited mIsList flag.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryDeviceByDeviceTypeTask extends HttpTask<DeviceBean> {
    public QueryDeviceByDeviceTypeTask(LifecycleProvider provider, String deviceType, String compId, int page) {
        super(provider);
        mIsList = true;
        mParam.put("state", deviceType);
        mParam.put("compId", compId);
        // The page number comes from the caller, while rows is always AppConfig.DEFAULT_PAGE_SIZE.
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_DEVICE_BY_DEVICETYPE;
    }
}
