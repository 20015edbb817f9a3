/*
 * Requests the WorkAreaBean list for one user from Api4Area.QUERY_USER_AREA_LIST.
 */
package com.evrinix.smartconstructionsite.http.task.area;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.http.api.Api4Area;

public class QueryUserAreaListTask extends HttpTask<WorkAreaBean>{

    public QueryUserAreaListTask(LifecycleProvider provider,String userId) {
        super(provider);

        mIsList = true;
        // userId is the only parameter and is stored without an emptiness check, unlike the
        // optional fields in AreaInsertTask.
        mParam.put("userId",userId);

    }


    @Override
    protected String getPathUrl() {
        return Api4Area.QUERY_USER_AREA_LIST;
    }
}
