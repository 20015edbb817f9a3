/*
 * Prepares a paged DeviceRecordBean query against Api4Device.QUERY_DEVICE_RECORD_LIST. It filters
 * by deviceId and a time string.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DeviceRecordBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryDevideRecordListTask extends HttpTask<DeviceRecordBean> {
    public QueryDevideRecordListTask(LifecycleProvider provider, String deviceId, String time, int page) {
        super(provider);
        mParam.put("deviceId", deviceId);
        mParam.put("time", time);
        // The page number comes from the caller, while rows is fixed at
        // AppConfig.DEFAULT_PAGE_SIZE. Moving to the next page means building a new task with page
        // plus one.
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_DEVICE_RECORD_LIST;
    }
}
