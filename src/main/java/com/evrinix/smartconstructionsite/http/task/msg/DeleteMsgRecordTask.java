/*
 * Sends one msgId to Api.DELETE_MSG_RECORD, with Object as the result type.
 */
package com.evrinix.smartconstructionsite.http.task.msg;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api;

/**
 * 删除某条消息
 */

public class DeleteMsgRecordTask extends HttpTask<Object> {

    public DeleteMsgRecordTask(LifecycleProvider provider, String msgId) {
        super(provider);
        // msgId is stored without a null or empty check.
        mParam.put("msgId",msgId);
    }

    @Override
    protected String getPathUrl() {
        return Api.DELETE_MSG_RECORD;
    }
}
