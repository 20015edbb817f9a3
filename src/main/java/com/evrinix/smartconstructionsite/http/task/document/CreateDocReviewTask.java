/*
 * Creates a review on a document by sending the document id and the review text to
 * Api4Document.CREATE_DOC_REVIEW, parameterised on DocumentReViewBean.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DocumentReViewBean;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class CreateDocReviewTask extends HttpTask<DocumentReViewBean> {
    public CreateDocReviewTask(LifecycleProvider provider, String docId, String content) {
        super(provider);
        // Both values are stored as given, with no check for null or empty text.
        mParam.put("docId", docId);
        mParam.put("content", content);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.CREATE_DOC_REVIEW;
    }
}
