/*
 * Requests the list of places with no parameters: the constructor only sets the inherited mIsList
 * flag, and getPathUrl returns the fixed Api4Place list path.
 */
package com.evrinix.smartconstructionsite.http.task.place;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.PlaceBean;
import com.evrinix.smartconstructionsite.http.api.Api4Place;

/**
 * 区域列表
 */
public class QueryPlaceListTask extends HttpTask<PlaceBean> {

    public QueryPlaceListTask(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
        // Set here, as in the other list queries in this group, while single-object queries leave
        // it unset.
        mIsList = true;
    }

    @Override
    protected String getPathUrl() {
        return Api4Place.QUERY_PLACE_LIST;
    }
}
