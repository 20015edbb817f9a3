/*
 * Saves a document's content, given by the caller as jsonString, together with a status code,
 * posting both with docId to Api4Document.UPDATE_DOCCONTENT.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class UpdateDocContentTask extends HttpTask<String> {
    public UpdateDocContentTask(LifecycleProvider provider, String docId, String jsonString, int status) {
        super(provider);
        mParam.put("docId", docId);
        // The string is sent unchanged under docContent, and nothing here parses or validates it.
        mParam.put("docContent", jsonString);
        mParam.put("status", status);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.UPDATE_DOCCONTENT;
    }
}
