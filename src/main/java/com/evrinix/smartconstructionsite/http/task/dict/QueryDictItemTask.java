/*
 * Requests dictionary items for several labels at once by joining them into one comma-separated
 * dictLabels parameter.
 */
package com.evrinix.smartconstructionsite.http.task.dict;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DictBeanResp;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.http.api.Api4Dict;

public class QueryDictItemTask extends HttpTask<DictBeanResp> {
    private DictLabel mDictLabel;

    public QueryDictItemTask(LifecycleProvider provider, DictLabel... dictLabels) {
        super(provider);
        StringBuilder stringBuilder = new StringBuilder();
        // A comma goes after every label but the last, so two labels whose toString gives a and b
        // produce a,b. No labels produce an empty string, and a null label throws
        // NullPointerException on toString.
        for (int i = 0; i < dictLabels.length; i++) {
            stringBuilder.append(dictLabels[i].toString());
            if(i != dictLabels.length - 1){
                stringBuilder.append(",");
            }
        }
        mParam.put("dictLabels",stringBuilder.toString());
    }

    @Override
    protected String getPathUrl() {
        return Api4Dict.QUERY_DICT_ITEM;
    }
}
