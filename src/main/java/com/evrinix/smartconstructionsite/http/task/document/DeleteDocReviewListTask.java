/*
 * Deletes one document review by reviewId through Api4Document.DELETE_DOC_REVIEW, parameterised on
 * Object.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class DeleteDocReviewListTask extends HttpTask<Object> {
    public DeleteDocReviewListTask(LifecycleProvider provider, String reviewId) {
        super(provider);
        // Sets the inherited list flag that the paged query tasks also set, although only a single
        // reviewId is sent.
        mIsList = true;
        mParam.put("reviewId", reviewId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.DELETE_DOC_REVIEW;
    }
}
