/*
 * Asks Api4Area.QUERY_PROJECT_AREA_LIST for a list of WorkAreaBean with no request parameters of
 * its own.
 */
package com.evrinix.smartconstructionsite.http.task.area;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.http.api.Api4Area;

public class QueryProjectAreaListTask extends HttpTask<WorkAreaBean>{

    public QueryProjectAreaListTask(LifecycleProvider provider) {
        // This uses the three-argument super constructor with true and false, unlike the sibling
        // tasks, and puts nothing into mParam.
        super(provider,true,false);

        mIsList = true;


    }


    @Override
    protected String getPathUrl() {
        return Api4Area.QUERY_PROJECT_AREA_LIST;
    }
}
