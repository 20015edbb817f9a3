/*
 * Deletes a document by docId at Api4Document.DELETE_DOCUMENT and sends no other parameter. It is
 * parameterised on DocumentDetailBean, the same type the detail query uses.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DocumentDetailBean;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class DeleteDocumentTask extends HttpTask<DocumentDetailBean> {
    public DeleteDocumentTask(LifecycleProvider provider, String docId) {
        super(provider);
        mParam.put("docId", docId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.DELETE_DOCUMENT;
    }
}
