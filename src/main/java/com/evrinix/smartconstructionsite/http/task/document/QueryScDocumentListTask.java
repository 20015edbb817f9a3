/*
 * Fetches one page of documents of a given type from Api4Document.QUERY_SC_DOCUMENT_LIST. Unlike
 * QueryDocumentListTask, it sends no status filter.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class QueryScDocumentListTask extends HttpTask<DocumentBean> {
    public QueryScDocumentListTask(LifecycleProvider provider, String docType, int page) {
        super(provider);
        mIsList = true;
        mParam.put("docType", docType);
        mParam.put("page", page);
        // The page size comes from AppConfig.DEFAULT_PAGE_SIZE, so the page number and this
        // constant together decide which rows come back.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.QUERY_SC_DOCUMENT_LIST;
    }
}
