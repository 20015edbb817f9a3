/*
 * Prepares a paged CarRecordBean query against Api4Device.QUERY_CAR_RECORD_LIST. It filters by
 * carId and a time string, and rows is fixed at AppConfig.DEFAULT_PAGE_SIZE.
 */
package com.evrinix.smartconstructionsite.http.task.device;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CarRecordBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Device;

public class QueryCarRecordListTask extends HttpTask<CarRecordBean> {
    public QueryCarRecordListTask(LifecycleProvider provider, String carId, String time, int page) {
        super(provider);
        mParam.put("carId", carId);
        mParam.put("time", time);
        // Only the page number varies between calls, so paging through records means building one
        // new task for each page.
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Device.QUERY_CAR_RECORD_LIST;
    }
}
