/*
 * Prepares a single-device lookup: deviceId goes into the inherited mParam map, getPathUrl
 * supplies Api4Device.QUERY_DEVICE_BY_ID, and the result is typed as one DeviceBean.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryDeviceByIdTask extends HttpTask<DeviceBean> {
    public QueryDeviceByIdTask(LifecycleProvider provider, String deviceId) {
        super(provider);
        mParam.put("deviceId", deviceId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_DEVICE_BY_ID;
    }
}
