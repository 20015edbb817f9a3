/*
 * Loads one page of message records filtered by msgType: it sets mIsList, puts msgType and page,
 * adds the fixed page size, and returns Api.QUERY_ALL_MSG_RECORD.
 */
package com.evrinix.smartconstructionsite.http.task.msg;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api;

/**
 * 查询我的所有消息列表
 */

public class QueryAllMsgRecordTask extends HttpTask<MsgBean> {
    public QueryAllMsgRecordTask(LifecycleProvider provider, String msgType, int page) {
        super(provider);
        mIsList = true;
        mParam.put("msgType", msgType);
        mParam.put("page",page);
        // Follows the same paging pattern as QueryFuelListTask: the page comes from the caller and
        // rows is fixed by AppConfig.DEFAULT_PAGE_SIZE.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api.QUERY_ALL_MSG_RECORD;
    }

}
