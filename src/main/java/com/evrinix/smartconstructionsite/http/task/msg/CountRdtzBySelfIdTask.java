/*
 * Puts a single int, rdtz, into mParam and targets Api.COUNT_RDTZ_BY_SELF_ID; the result is parsed
 * as MsgBean and mIsList is left unset.
 */
package com.evrinix.smartconstructionsite.http.task.msg;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.http.api.Api;

/**
 * 获取与自己相关的未读消息条数
 */

public class CountRdtzBySelfIdTask extends HttpTask<MsgBean> {
    public CountRdtzBySelfIdTask(LifecycleProvider provider,int rdtz) {
        super(provider);
        // rdtz is a primitive int, so it can never be null, and any value is forwarded unchecked.
        mParam.put("rdtz",rdtz);
    }

    @Override
    protected String getPathUrl() {
        return Api.COUNT_RDTZ_BY_SELF_ID;
    }
}
