/*
 * Sends an SMS verification code with the smsType "czmm" and the user's ID card number to the
 * confirm endpoint; the response body type is Object.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;

/**
 * 验证短信验证码
 */
public class ConfirmVerifyCodeTask extends HttpTask<Object> {
    public ConfirmVerifyCodeTask(LifecycleProvider mLifecycleProvider, String cardId, String code) {
        super(mLifecycleProvider);
        mParam.put("smsType", "czmm");
        mParam.put("idcard", cardId);
        mParam.put("verifyCode", code);
    }

    @Override
    protected String getPathUrl() {
        return "/openApi/qcloud/sms/confirmVerifyCode";
    }
}
