/*
 * Builds a request to the QUERY_DICT_ITEM_LIST endpoint, typed with DictBean as its HttpTask
 * result, that sends the given DictLabel under the "dictLabel" key.
 */
package com.evrinix.smartconstructionsite.http.task.system;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.http.api.Api;

public class QueryDictItemListTask extends HttpTask<DictBean> {
    public QueryDictItemListTask(LifecycleProvider provider, DictLabel dictLabel){
        super(provider);

        // The DictLabel goes into mParam as the object itself, not as a string.
        mParam.put("dictLabel",dictLabel);
    }
    @Override
    protected String getPathUrl() {
        // Returns a constant, so every instance of this task uses the same path.
        return Api.QUERY_DICT_ITEM_LIST;
    }
}
