/*
 * Requests one page of BzzBean entries from Api4Company.COUNT_COMPWORKER_TYPE_LIST as a list
 * result, with a fixed page size.
 */
package com.evrinix.smartconstructionsite.http.task.company;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.BzzBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Company;

public class CountCompWorkerTypeListTask extends HttpTask<BzzBean> {

    public CountCompWorkerTypeListTask(LifecycleProvider provider,int page) {
        super(provider);
        mIsList = true;

        mParam.put("page",page);
        // rows is always AppConfig.DEFAULT_PAGE_SIZE, so callers choose only page, which is sent
        // as given, with no check for zero or negative values.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Company.COUNT_COMPWORKER_TYPE_LIST;
    }
}
