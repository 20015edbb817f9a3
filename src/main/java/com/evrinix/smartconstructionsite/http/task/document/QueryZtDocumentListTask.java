/*
 * Fetches one page of documents filtered by ztType and status from
 * Api4Document.QUERY_ZT_DOCUMENT_LIST, and is otherwise built like QueryDocumentListTask.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class QueryZtDocumentListTask extends HttpTask<DocumentBean> {
    public QueryZtDocumentListTask(LifecycleProvider provider, String ztType, String status, int page) {
        super(provider);
        mIsList = true;
        // ztType is the same key that CreateDocumentTask writes the type under when its zt
        // argument is non-zero.
        mParam.put("ztType", ztType);
        mParam.put("page", page);
        mParam.put("status",status);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.QUERY_ZT_DOCUMENT_LIST;
    }
}
