/*
 * Prepares a device-record creation call returning a String. The constructor copies deviceId, qd,
 * qdDksj, qdbz and a coordinate pair into mParam, and the path is Api4Device.CREATE_DEVICE_RECORD.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class CreateDeviceRecordTask extends HttpTask<String> {
    public CreateDeviceRecordTask(LifecycleProvider provider, String deviceId, String qd, double lat, double lng, String qdDksj, String qdbz) {
        super(provider);
        mParam.put("deviceId", deviceId);
        mParam.put("qd", qd);
        // The coordinates arrive as lat and then lng but are stored by key, with lng under
        // qdLongitude and lat under qdLatitude, so callers must keep that argument order.
        mParam.put("qdLongitude", lng);
        mParam.put("qdLatitude", lat);
        mParam.put("qdDksj", qdDksj);
        mParam.put("qdbz", qdbz);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.CREATE_DEVICE_RECORD;
    }
}
