/*
 * Fetches one page of documents filtered by document type and status, sending the caller's page
 * and the default rows count to Api4Document.QUERY_DOCUMENT_LIST.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class QueryDocumentListTask extends HttpTask<DocumentBean> {
    public QueryDocumentListTask(LifecycleProvider provider, String docType, String status, int page) {
        super(provider);
        mIsList = true;
        mParam.put("docType", docType);
        mParam.put("page", page);
        // status is a string and is put as given, with no check.
        mParam.put("status",status);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.QUERY_DOCUMENT_LIST;
    }
}
