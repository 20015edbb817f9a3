/*
 * Builds a request that updates one device record, keyed by recordId, at the
 * Api4Device.UPDATE_DEVICE_ZDRECORD path. Each constructor fills the inherited mParam map with its
 * own set of keys.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class UpdateDeviceZdRecordTask extends HttpTask<String> {
    public UpdateDeviceZdRecordTask(LifecycleProvider provider, String recordId, String zd) {
        super(provider);
        // Here zd is sent under the key isError, while the longer constructor sends it under zd.
        mParam.put("recordId", recordId);
        mParam.put("isError", zd);
    }

    public UpdateDeviceZdRecordTask(LifecycleProvider provider, String recordId, String zd, double latitude, double longitude, String dksj, String zdbz) {
        super(provider);
        mParam.put("recordId", recordId);
        mParam.put("zd", zd);
        // The coordinates are put as boxed doubles, not as strings.
        mParam.put("zdLatitude", latitude);
        mParam.put("zdLongitude", longitude);
        mParam.put("zdDksj", dksj);
        mParam.put("zdbz", zdbz);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.UPDATE_DEVICE_ZDRECORD;
    }
}
