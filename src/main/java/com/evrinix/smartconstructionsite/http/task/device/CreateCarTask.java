/*
 * Prepares a car creation call typed to a CarBean result. The constructor copies every entry of
 * the caller's map into mParam as is, and getPathUrl supplies Api4Device.CREATE_CAR.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

import java.util.Map;

public class CreateCarTask extends HttpTask<CarBean> {
    public CreateCarTask(LifecycleProvider provider, Map<String, Object> param) {
        super(provider);
        mParam.putAll(param);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.CREATE_CAR;
    }
}
