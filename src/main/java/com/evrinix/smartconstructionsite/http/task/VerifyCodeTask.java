/*
 * Asks for an SMS verification code for an ID card number, with smsType "czmm";
 * ConfirmVerifyCodeTask later checks the code against the same smsType.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;

/**
 * 获取短信验证码
 */
public class VerifyCodeTask extends HttpTask<Object> {
    public VerifyCodeTask(LifecycleProvider mLifecycleProvider, String cardId) {
        super(mLifecycleProvider);
        mParam.put("smsType", "czmm");
        mParam.put("idcard", cardId);
    }

    @Override
    protected String getPathUrl() {
        return "/openApi/qcloud/sms/verifyCode";
    }
}
