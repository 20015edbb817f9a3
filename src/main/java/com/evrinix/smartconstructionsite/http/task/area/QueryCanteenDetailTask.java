/*
 * Fetches a single canteen: ctnId is the only parameter, the path is
 * Api4CanTeen.QUERY_CANTEEN_DETAIL, and the task is typed with CanTeenBean.
 */
package com.evrinix.smartconstructionsite.http.task.area;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.http.api.Api4CanTeen;

public class QueryCanteenDetailTask extends HttpTask<CanTeenBean> {


    private DictLabel mDictLabel;

    /**
     * mIsList is not set here, whereas QueryCanteenListTask sets it to true for the same
     * CanTeenBean type.
     */
    public QueryCanteenDetailTask(LifecycleProvider provider, String ctnId) {
        super(provider);
        mParam.put("ctnId",ctnId);
    }

    @Override
    protected String getPathUrl() {
        return Api4CanTeen.QUERY_CANTEEN_DETAIL;
    }
}
