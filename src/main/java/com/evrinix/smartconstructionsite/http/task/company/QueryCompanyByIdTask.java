/*
 * Looks up one company by compId at Api4Company.QUERY_COMPANY_BY_ID, typed with CompanyBean.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.http.api.Api4Company;

public class QueryCompanyByIdTask extends HttpTask<CompanyBean> {

    public QueryCompanyByIdTask(LifecycleProvider provider, String compId) {
        super(provider);
        // This is a single-record lookup, so mIsList is not set, unlike
        // QueryProjectCompanyListTask, which uses the same bean.
        mParam.put("compId",compId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Company.QUERY_COMPANY_BY_ID;
    }
}
