/*
 * Queries one dictionary by label. Unlike the item query, it sends no parameters and appends the
 * label to the path instead.
 */
package com.evrinix.smartconstructionsite.http.task.dict;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.http.api.Api4Dict;

public class QueryDictTask extends HttpTask<DictBean> {
    private DictLabel mDictLabel;

    public QueryDictTask(LifecycleProvider provider, DictLabel dictLabel) {
        super(provider);
        mDictLabel = dictLabel;
    }

    @Override
    protected String getPathUrl() {
        // The label's toString becomes the path suffix, so a null label throws
        // NullPointerException when the path is read.
        return Api4Dict.QUERY_DICT + mDictLabel.toString();
    }
}
