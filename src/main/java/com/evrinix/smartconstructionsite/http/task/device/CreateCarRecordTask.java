/*
 * Prepares a car-record creation call returning a String. The constructor copies carId, qd,
 * qdDksj, qdbz and a coordinate pair into mParam, and getPathUrl supplies
 * Api4Device.CREATE_CAR_RECORD.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class CreateCarRecordTask extends HttpTask<String> {
    public CreateCarRecordTask(LifecycleProvider provider, String carId, String qd, double lat, double lng, String qdDksj, String qdbz) {
        super(provider);
        mParam.put("carId", carId);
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
        return Api4Device.CREATE_CAR_RECORD;
    }
}
