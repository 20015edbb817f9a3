/*
 * Looks up the status of a real-person verification by its ticketId, and reads the response data
 * as an Integer.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;

/**
 * 获取实人认证结果
 */
public class RpBasicGetStatusTask extends HttpTask<Integer> {

    public RpBasicGetStatusTask(LifecycleProvider mLifecycleProvider, String ticketId) {
        super(mLifecycleProvider);
        mParam.put("ticketId", ticketId);
    }

    @Override
    protected String getPathUrl() {
        return "openApi/aliyun/rpBasic/getStatus";
    }
}
