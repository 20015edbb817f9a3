/*
 * Collects a fuel record's eight fields into mParam under keys matching the parameter names and
 * points the task at Api4Fuel.CREATE_FUEL; the result is typed String.
 */
package com.evrinix.smartconstructionsite.http.task.fuel;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Fuel;

/**
 * 创建燃油记录
 */

public class CreateFuelTask extends HttpTask<String> {
    public CreateFuelTask(LifecycleProvider provider, String driverId, String engineId, int engineType, String dj, String jye, String jydd, double jyddLongitude, double jyddLatitude) {
        super(provider);
        mParam.put("driverId", driverId);
        mParam.put("engineId", engineId);
        // engineType and the two coordinates are primitives and are boxed as they are put, while
        // dj and jye arrive already as strings and are not parsed.
        mParam.put("engineType", engineType);
        mParam.put("dj", dj);
        mParam.put("jye", jye);
        mParam.put("jydd", jydd);
        mParam.put("jyddLongitude", jyddLongitude);
        mParam.put("jyddLatitude", jyddLatitude);
    }

    @Override
    protected String getPathUrl() {
        return Api4Fuel.CREATE_FUEL;
    }
}
