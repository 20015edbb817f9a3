package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.FlowBean;

/**
 * 获取未读流数量
 */
public class CountUnReadFlowTask extends HttpTask<FlowBean> {
    /**
     * Sends no parameters. The response is parsed as a FlowBean.
     */
    public CountUnReadFlowTask(LifecycleProvider mLifecycleProvider) {
        super(mLifecycleProvider);
    }

    @Override
    protected String getPathUrl() {
        return "switchProject";
    }
}
