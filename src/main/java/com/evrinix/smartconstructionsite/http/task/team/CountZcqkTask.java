/*
 * Sends year, month and day as three separate string parameters to the COUNT_ZCQK team endpoint,
 * with DwglBean as the HttpTask result type.
 */
package com.evrinix.smartconstructionsite.http.task.team;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DwglBean;
import com.evrinix.smartconstructionsite.http.api.Api4Team;

public class CountZcqkTask extends HttpTask<DwglBean> {
    public CountZcqkTask(LifecycleProvider provider, String year, String month, String day){
        super(provider);

        // The values are added exactly as given; nothing here checks, pads or combines them, so
        // their format is up to the caller.
        mParam.put("year",year);
        mParam.put("month",month);
        mParam.put("day",day);
    }
    @Override
    protected String getPathUrl() {
        return Api4Team.COUNT_ZCQK;
    }
}
