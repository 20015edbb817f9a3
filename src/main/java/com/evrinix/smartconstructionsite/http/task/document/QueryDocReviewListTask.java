/*
 * Fetches one page of reviews for a document from Api4Document.QUERY_DOC_REVIEW_LIST, using the
 * same docId, page and rows parameters as the log list query.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DocumentReViewBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class QueryDocReviewListTask extends HttpTask<DocumentReViewBean> {
    public QueryDocReviewListTask(LifecycleProvider provider, String docId, int page) {
        super(provider);
        // The list flag is set, as in the other paged document queries.
        mIsList = true;
        mParam.put("docId", docId);
        mParam.put("page", page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.QUERY_DOC_REVIEW_LIST;
    }
}
