/*
 * Prepares an update of an existing record, addressed by recordId, and returns a String. It sends
 * zd, dqlc, zdDksj, zdbz and a coordinate pair to Api4Device.UPDATE_CAR_ZD_RECORD.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class UpdateCarZdRecordTask extends HttpTask<String> {

    public UpdateCarZdRecordTask(LifecycleProvider provider, String recordId, String dqlc, String zd, double lat, double lng, String zdDksj, String zdbz) {
        super(provider);
        mParam.put("recordId", recordId);
        mParam.put("zd", zd);
        mParam.put("dqlc", dqlc);
        // The coordinates arrive as lat and then lng, and each is stored under its own key,
        // zdLatitude or zdLongitude, so callers must keep that argument order.
        mParam.put("zdLatitude", lat);
        mParam.put("zdLongitude", lng);
        mParam.put("zdDksj", zdDksj);
        mParam.put("zdbz", zdbz);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.UPDATE_CAR_ZD_RECORD;
    }
}
