/*
 * Prepares a call to Api4Device.CREATE_DRIVER with an Object result. driverIds and engineId go
 * into mParam as strings, and engineType goes in as an int that autoboxes to Integer.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class CreateDriverTask extends HttpTask<Object> {
    public CreateDriverTask(LifecycleProvider provider, String driverIds, String engineId, int engineType) {
        super(provider);
        mParam.put("driverIds", driverIds);
        mParam.put("engineId", engineId);
        mParam.put("engineType", engineType);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.CREATE_DRIVER;
    }
}
