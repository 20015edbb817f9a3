/*
 * Sends one canteen id and its area ids to Api4CanTeen.INSERT_CANTEEN_AREA through the inherited
 * mParam map.
 */
package com.evrinix.smartconstructionsite.http.task.area;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4CanTeen;

public class InsertCanteenAreaTask extends HttpTask<Object> {


    public InsertCanteenAreaTask(LifecycleProvider provider, String ctnId, String areaIds) {
        super(provider);


        mParam.put("ctnId",ctnId);

        // areaIds is carried as a single String, so the caller must combine several ids into it
        // before construction.
        mParam.put("areaIds",areaIds);
    }

    @Override
    protected String getPathUrl() {
        return Api4CanTeen.INSERT_CANTEEN_AREA;
    }
}
