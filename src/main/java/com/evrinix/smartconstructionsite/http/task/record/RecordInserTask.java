/*
 * Builds an insert request whose path depends on a SysLabel: the caller's map is copied into the
 * parameter map, and getPathUrl formats Api4Record.RECORD_INSERT with the label's toString and
 * logs the result.
 */
package com.evrinix.smartconstructionsite.http.task.record;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.http.api.Api4Record;

import java.util.Map;

public class RecordInserTask extends HttpTask<Object> {
    SysLabel mSysLabel;

    public RecordInserTask(LifecycleProvider lifecycleProvider, SysLabel sysLabel, Map<String, Object> params) {
        super(lifecycleProvider);
        // Must come before the getPathUrl call below, since the format reads mSysLabel and a null
        // label throws NullPointerException.
        this.mSysLabel = sysLabel;
        this.mParam.putAll(params);
        // The returned path is dropped; the call only logs the formatted URL once at construction.
        this.getPathUrl();
    }

    @Override
    protected String getPathUrl() {
        String url = String.format(Api4Record.RECORD_INSERT, mSysLabel.toString());
        LoggerUtil.e(url);
        return url;
    }
}
