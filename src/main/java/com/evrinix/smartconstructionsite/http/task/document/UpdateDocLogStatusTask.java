/*
 * Updates status flags on a document by sending docId with the sc, dz and fx values to
 * Api4Document.UPDATE_DOC_LOG_STATUS, parameterised on Object.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class UpdateDocLogStatusTask extends HttpTask<Object> {
    public UpdateDocLogStatusTask(LifecycleProvider provider, String id, Integer sc, Integer dz,Integer fx) {
        super(provider);
        // The id argument is sent as docId. The flags are boxed Integers, so a caller may pass
        // null, and it reaches mParam.put unchanged.
        mParam.put("docId", id);
        mParam.put("sc", sc);
        mParam.put("dz", dz);
        mParam.put("fx", fx);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.UPDATE_DOC_LOG_STATUS;
    }
}
