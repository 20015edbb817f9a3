/*
 * Requests a real-person verification token with no parameters, and reads the response data as a
 * String.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;

/**
 * 获取实人认证的凭证
 */
public class RpBasicGetVerifyTokenTask extends HttpTask<String> {
    public RpBasicGetVerifyTokenTask(LifecycleProvider mLifecycleProvider) {
        super(mLifecycleProvider);
    }

    @Override
    protected String getPathUrl() {
        return "openApi/aliyun/rpBasic/getVerifyToken";
    }
}
