/*
 * Prepares a count call against Api4Device.COUNT_SBGL. compId is the only entry put into mParam,
 * and the inherited mIsList flag is set for the SbglBean result.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.SbglBean;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class CountSbglTask extends HttpTask<SbglBean> {
    public CountSbglTask(LifecycleProvider provider, String compId) {
        super(provider);
        mIsList = true;
        mParam.put("compId", compId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.COUNT_SBGL;
    }
}
