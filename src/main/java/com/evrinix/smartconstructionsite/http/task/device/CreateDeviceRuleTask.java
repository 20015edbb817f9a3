/*
 * Prepares a device-rule creation call typed to a DeviceRuleBean result. The constructor copies
 * every entry of the caller's map into mParam, and getPathUrl supplies
 * Api4Device.CREATE_DEVICE_RULE.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

import java.util.Map;

public class CreateDeviceRuleTask extends HttpTask<DeviceRuleBean> {
    public CreateDeviceRuleTask(LifecycleProvider provider, Map<String, Object> param) {
        super(provider);
        mParam.putAll(param);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.CREATE_DEVICE_RULE;
    }
}
