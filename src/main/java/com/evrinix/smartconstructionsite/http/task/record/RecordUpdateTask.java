/*
 * Builds an update request whose path is formatted from Api4Record.RECORD_UPDATE with a SysLabel:
 * the caller's params are copied into the parameter map, and getPathUrl builds and logs the path
 * from the stored label.
 */
package com.evrinix.smartconstructionsite.http.task.record;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.http.api.Api4Record;

import java.util.Map;

public class RecordUpdateTask extends HttpTask<Object> {
    SysLabel mSysLabel;

    public RecordUpdateTask(LifecycleProvider lifecycleProvider, SysLabel sysLabel, Map<String, Object> params) {
        super(lifecycleProvider);
        // getPathUrl dereferences this field, so a null label fails with NullPointerException.
        this.mSysLabel = sysLabel;
        this.mParam.putAll(params);
        // Result ignored; this only logs the path once as the task is constructed.
        this.getPathUrl();
    }

    @Override
    protected String getPathUrl() {
        String url = String.format(Api4Record.RECORD_UPDATE, mSysLabel.toString());
        LoggerUtil.e(url);
        return url;
    }
}
