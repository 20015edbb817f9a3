/*
 * Forwards a caller-built parameter map to Api4Company.COMPANY_UPDATE.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Company;

import java.util.Map;

public class CompanyUpdateTask extends HttpTask<Object> {


    public CompanyUpdateTask(LifecycleProvider provider,Map<String,Object> params) {
        super(provider);

        // Every entry is copied from params, and a null params makes putAll throw.
        mParam.putAll(params);
    }

    @Override
    protected String getPathUrl() {
        return Api4Company.COMPANY_UPDATE;
    }
}
