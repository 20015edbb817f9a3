/*
 * Prepares a DeviceRuleBean list query against Api4Device.QUERY_DEVICE_RULE_INFO_LIST. It sets the
 * inherited mIsList flag and puts deviceId, the ruleName argument and the caller's page number
 * into mParam.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryDeviceRuleInfoListTask extends HttpTask<DeviceRuleBean> {
    public QueryDeviceRuleInfoListTask(LifecycleProvider provider, String deviceId, String ruleName, int page) {
        super(provider);
        mIsList = true;
        mParam.put("deviceId", deviceId);
        mParam.put("deviceRuleId", ruleName);
        // Only page is sent here, with no rows entry, unlike the other paged tasks in this
        // package.
        mParam.put("page", page);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_DEVICE_RULE_INFO_LIST;
    }
}
