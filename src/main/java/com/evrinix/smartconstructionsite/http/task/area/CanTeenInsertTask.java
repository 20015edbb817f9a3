/*
 * Puts projId and ctnName into the inherited mParam map and names Api4CanTeen.INSERT_CANTEEN as
 * the path, with no emptiness check on either value, unlike deptPid in AreaInsertTask.
 */
package com.evrinix.smartconstructionsite.http.task.area;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4CanTeen;

public class CanTeenInsertTask extends HttpTask<String> {

    public CanTeenInsertTask(LifecycleProvider provider, String projId, String ctnName) {
        super(provider);

        mParam.put("projId",projId);

        mParam.put("ctnName",ctnName);
    }

    @Override
    protected String getPathUrl() {
        return Api4CanTeen.INSERT_CANTEEN;
    }
}
