/*
 * Creates a message by copying six string arguments into mParam under keys equal to their names;
 * getPathUrl returns Api.INSERT_RDTZ_RECORD and the result is typed Object.
 */
package com.evrinix.smartconstructionsite.http.task.msg;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api;

/**
 * 新增消息
 */

public class InsertRdtzRecordTask extends HttpTask<Object> {

    public InsertRdtzRecordTask(LifecycleProvider provider, String msgTitle, String msgContent, String userType, String batchId, String objectId, String objectName) {
        super(provider);
        // None of the six strings is checked or trimmed, and each is put exactly as passed.
        mParam.put("msgTitle", msgTitle);
        mParam.put("msgContent", msgContent);
        mParam.put("userType", userType);
        mParam.put("batchId", batchId);
        mParam.put("objectId", objectId);
        mParam.put("objectName",objectName);
    }

    @Override
    protected String getPathUrl() {
        return Api.INSERT_RDTZ_RECORD;
    }
}
