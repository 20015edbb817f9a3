/*
 * Sends a single compName parameter to Api4Company.COMPANY_INSERT, with Object as the task's type
 * argument.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Company;

public class CompanyInsertTask extends HttpTask<Object>{

    /**
     * compName is stored even when empty or null, because there is no StringUtil check here.
     */
    public CompanyInsertTask(LifecycleProvider provider,String compName) {
        super(provider);

        mParam.put("compName",compName);

    }


    @Override
    protected String getPathUrl() {
        return Api4Company.COMPANY_INSERT;
    }
}
