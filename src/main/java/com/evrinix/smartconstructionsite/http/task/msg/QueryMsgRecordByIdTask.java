/*
 * Looks up one message by msgId and msgType at Api.QUERY_MSG_RECORD_BY_ID, and unlike
 * QueryAllMsgRecordTask it does not set mIsList.
 */
package com.evrinix.smartconstructionsite.http.task.msg;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.http.api.Api;

/**
 * 根据消息id查询我的某条消息列表
 */

public class QueryMsgRecordByIdTask extends HttpTask<MsgBean> {
    /**
     * The signature takes msgType before msgId, while the puts run in the opposite order, so
     * callers must follow the signature and not the key order.
     */
    public QueryMsgRecordByIdTask(LifecycleProvider provider, String msgType,String msgId) {
        super(provider);
        mParam.put("msgId",msgId);
        mParam.put("msgType",msgType);
    }

    @Override
    protected String getPathUrl() {
        return Api.QUERY_MSG_RECORD_BY_ID;
    }
}
