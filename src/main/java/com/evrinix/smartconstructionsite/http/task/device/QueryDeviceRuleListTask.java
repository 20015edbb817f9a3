/*
 * Prepares a paged DeviceRuleBean list query against Api4Device.QUERY_DEVICE_RULE_LIST. It sets
 * the inherited mIsList flag after filling mParam.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryDeviceRuleListTask extends HttpTask<DeviceRuleBean> {
    public QueryDeviceRuleListTask(LifecycleProvider provider, String compId, int page) {
        super(provider);
        mParam.put("deviceId", compId);
        // The page number comes from the caller, while rows is fixed at
        // AppConfig.DEFAULT_PAGE_SIZE, so each call fetches one page of that size.
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
        mIsList = true;
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_DEVICE_RULE_LIST;
    }
}
