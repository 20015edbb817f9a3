/*
 * Logs in with a username and a password passed through Md5Util.encode, and reads the result as
 * LoginBean.
 */
package com.evrinix.smartconstructionsite.http.task;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.utils.Md5Util;

/**
 * @Description 描述:登录
 */
public class LoginTask extends HttpTask<LoginBean> {
    public LoginTask(LifecycleProvider mLifecycleProvider, BaseActivity baseActivity, String username, String password) {
        super(mLifecycleProvider);
        mParam.put("username", username);
        mParam.put("password", Md5Util.encode(password));
        // Includes the JPush registration ID for this device, read using the activity as the
        // context, and the fixed platform "android".
        mParam.put("registrationId", JPushInterface.getRegistrationID(baseActivity));
        mParam.put("platform", "android");
    }

    @Override
    protected String getPathUrl() {
        return "login";
    }
}
