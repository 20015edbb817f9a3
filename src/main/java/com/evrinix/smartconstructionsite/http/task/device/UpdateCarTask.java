/*
 * Prepares a car update call with an Object result. It sends carId together with every entry of
 * the caller's map to Api4Device.UPDATE_CAR.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

import java.util.Map;

public class UpdateCarTask extends HttpTask<Object> {
    public UpdateCarTask(LifecycleProvider provider, String carId, Map<String, Object> param) {
        super(provider);
        mParam.put("carId", carId);
        // putAll runs after carId is stored, so a carId entry in the caller's map replaces the
        // argument value.
        mParam.putAll(param);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.UPDATE_CAR;
    }
}
