/*
 * Prepares an update of an existing record, addressed by recordId, and returns a String. It sends
 * the mdd fields and a coordinate pair to Api4Device.UPDATE_CAR_MDD_RECORD.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class UpdateCarMddRecordTask extends HttpTask<String> {

    public UpdateCarMddRecordTask(LifecycleProvider provider, String recordId, String mdd, double lat, double lng, String mddDksj, String mddbz) {
        super(provider);
        mParam.put("recordId", recordId);
        mParam.put("mdd", mdd);
        // The coordinates arrive as lat and then lng but are stored by key, with lng under
        // mddLongitude and lat under mddLatitude, so callers must keep that argument order.
        mParam.put("mddLongitude", lng);
        mParam.put("mddLatitude", lat);
        mParam.put("mddDksj", mddDksj);
        mParam.put("mddbz", mddbz);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.UPDATE_CAR_MDD_RECORD;
    }
}
