/*
 * Sends projId to the "switchProject" path, the same path and parameter SwitchProjectTask uses,
 * but reads the response as Ys7ccessTokenBean.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.Ys7ccessTokenBean;

/**
 * 通过萤石云统一授权方法获取accessToken
 */
public class GetYs7AccessTokenTask extends HttpTask<Ys7ccessTokenBean> {
    public GetYs7AccessTokenTask(LifecycleProvider mLifecycleProvider, String id) {
        super(mLifecycleProvider);
        mParam.put("projId", id);
    }

    @Override
    protected String getPathUrl() {
        return "switchProject";
    }
}
