/*
 * Prepares a call to Api4Device.CREATE_DEVICE_RULE_INFO with an Object result. It puts deviceId
 * and the deviceRuleIds string into mParam, and the constructor takes deviceRuleIds first, the
 * reverse of the put order.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class CreateDeviceRuleInfoTask extends HttpTask<Object> {
    public CreateDeviceRuleInfoTask(LifecycleProvider provider, String deviceRuleIds, String deviceId) {
        super(provider);
        mParam.put("deviceId", deviceId);
        mParam.put("deviceRuleIds", deviceRuleIds);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.CREATE_DEVICE_RULE_INFO;
    }
}
