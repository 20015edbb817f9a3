/*
 * Loads the full detail of one document by docId from Api4Document.QUERY_DOCUMENT_DETAIL,
 * parameterised on DocumentDetailBean, which DeleteDocumentTask also uses.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DocumentDetailBean;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class QueryDocumentDetailTask extends HttpTask<DocumentDetailBean> {
    public QueryDocumentDetailTask(LifecycleProvider provider, String docId) {
        super(provider);
        // The id is stored as passed, with no null or empty check.
        mParam.put("docId", docId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.QUERY_DOCUMENT_DETAIL;
    }
}
