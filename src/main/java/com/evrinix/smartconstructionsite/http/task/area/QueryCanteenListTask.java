/*
 * Queries canteens at Api4CanTeen.QUERY_CANTEEN_LIST with whatever filters the caller supplies,
 * marking the task as a list result through the inherited mIsList flag.
 */
package com.evrinix.smartconstructionsite.http.task.area;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.http.api.Api4CanTeen;

import java.util.Map;

public class QueryCanteenListTask extends HttpTask<CanTeenBean>{



    private DictLabel mDictLabel;

    public QueryCanteenListTask(LifecycleProvider provider, Map<String,Object> paramMap) {
        super(provider);

        mIsList = true;
        // putAll copies every entry of paramMap into mParam, and no key is added here, so the
        // caller decides every parameter. A null paramMap makes putAll throw a
        // NullPointerException.
        mParam.putAll(paramMap);
    }

    @Override
    protected String getPathUrl() {
        return Api4CanTeen.QUERY_CANTEEN_LIST;
    }
}
