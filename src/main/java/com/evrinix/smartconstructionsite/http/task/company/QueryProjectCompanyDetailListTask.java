/*
 * Fetches one page of CompanyTabBean entries filtered by workType from
 * Api4Company.QUERY_PROJECT_COMPANY_DETAIL_LIST.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CompanyTabBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Company;

public class QueryProjectCompanyDetailListTask extends HttpTask<CompanyTabBean>{

    public QueryProjectCompanyDetailListTask(LifecycleProvider provider, String workType, int page) {
        super(provider);
        mIsList = true;

        // workType is always stored, even when empty, while rows stays at
        // AppConfig.DEFAULT_PAGE_SIZE and only page varies between calls.
        mParam.put("workType",workType);
        mParam.put("page",page);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Company.QUERY_PROJECT_COMPANY_DETAIL_LIST;
    }
}
