/*
 * Prepares a device update call with an Object result. It sends deviceId together with every entry
 * of the caller's map to Api4Device.UPDATE_DEVICE.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

import java.util.Map;

public class UpdateDeviceTask extends HttpTask<Object> {
    public UpdateDeviceTask(LifecycleProvider provider, String deviceId, Map<String, Object> param) {
        super(provider);
        mParam.put("deviceId", deviceId);
        // putAll runs after deviceId is stored, so a deviceId entry in the caller's map replaces
        // the argument value.
        mParam.putAll(param);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.UPDATE_DEVICE;
    }
}
