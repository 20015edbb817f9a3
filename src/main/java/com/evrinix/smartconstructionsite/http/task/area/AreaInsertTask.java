/*
 * Builds the request for the Api4Area.AREA_INSERT path: the constructor fills the inherited mParam
 * map with projId and areaName, and getPathUrl supplies the path.
 */
package com.evrinix.smartconstructionsite.http.task.area;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.http.api.Api4Area;

public class AreaInsertTask extends HttpTask<String>{


    public AreaInsertTask(LifecycleProvider provider, String projId, String areaName, String deptPid) {
        super(provider);

        mParam.put("projId",projId);
        mParam.put("areaName",areaName);

        // deptPid is optional: when StringUtil.isEmpty reports it empty, it is left out of mParam
        // and the map holds only projId and areaName.
        if (!StringUtil.isEmpty(deptPid)) mParam.put("deptPid",deptPid);
    }

    @Override
    protected String getPathUrl() {
        return Api4Area.AREA_INSERT;
    }
}
