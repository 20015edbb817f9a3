/*
 * Lists project companies as CompanyBean entries from Api4Company.QUERY_PROJECT_COMPANY_LIST, with
 * two constructors that differ only in whether compName is sent.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.http.api.Api4Company;

public class QueryProjectCompanyListTask extends HttpTask<CompanyBean>{

    public QueryProjectCompanyListTask(LifecycleProvider provider, String compType) {
        super(provider);
        mIsList = true;
        // compType is optional here, so passing an empty compType leaves mParam empty.
        if (!StringUtil.isEmpty(compType)) mParam.put("compType",compType);

    }

    /**
     * compName is always put, but compType only when non-empty. For example, the arguments ("A",
     * "") yield a map holding only compName.
     */
    public QueryProjectCompanyListTask(LifecycleProvider provider, String compName, String compType) {
        super(provider);
        mIsList = true;

        mParam.put("compName",compName);

        if (!StringUtil.isEmpty(compType)) mParam.put("compType",compType);

    }




    @Override
    protected String getPathUrl() {
        return Api4Company.QUERY_PROJECT_COMPANY_LIST;
    }
}
