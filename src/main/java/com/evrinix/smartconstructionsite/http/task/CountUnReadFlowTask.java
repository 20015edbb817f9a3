package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.FlowBean;
import com.evrinix.smartconstructionsite.http.api.Api4FlowLog;

/**
 * 获取未读流数量
 */
public class CountUnReadFlowTask extends HttpTask<FlowBean> {
    public CountUnReadFlowTask(LifecycleProvider mLifecycleProvider) {
        super(mLifecycleProvider);
    }

    @Override
    protected String getPathUrl() {
        return Api4FlowLog.COUNT_UN_READ_FLOW;
    }
}
