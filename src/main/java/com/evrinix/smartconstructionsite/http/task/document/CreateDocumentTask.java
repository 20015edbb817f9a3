/*
 * Creates a document record from the caller's form fields and sends them as parameters to
 * Api4Document.CREATE_DOCUMENT. The value of zt picks the key that carries the type, and zt itself
 * is sent too, so the server receives both the flag and the key it chose.
 */
package com.evrinix.smartconstructionsite.http.task.document;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.http.api.Api4Document;

public class CreateDocumentTask extends HttpTask<DocumentBean> {
    public CreateDocumentTask(LifecycleProvider provider, String docType, String docName, String docXz, String author, String syfw,int fx,int zt,String jycb) {
        super(provider);
        // the type is sent as "docType" when zt is 0, otherwise as "ztType"
        if(zt==0){
            mParam.put("docType", docType);
        }else{
            // This is the same key QueryZtDocumentListTask filters on.
            mParam.put("ztType", docType);
        }
        mParam.put("docName", docName);
        mParam.put("docXz", docXz);
        mParam.put("author", author);
        mParam.put("syfw", syfw);
        mParam.put("jycb",jycb);
        mParam.put("fx", fx);
        mParam.put("zt",zt);
    }

    @Override
    protected String getPathUrl() {
        return Api4Document.CREATE_DOCUMENT;
    }
}
