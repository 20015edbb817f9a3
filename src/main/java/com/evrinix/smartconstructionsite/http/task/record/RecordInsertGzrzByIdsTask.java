/*
 * Builds a request whose path is formatted from Api4Record.RECORD_INSERT_GZRZ_BY_IDS and a
 * SysLabel: the constructor stores the label, copies the caller's map into the parameters and
 * formats the path once, and getPathUrl repeats that format and logs it.
 */
package com.evrinix.smartconstructionsite.http.task.record;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.http.api.Api4Record;

import java.util.Map;

public class RecordInsertGzrzByIdsTask extends HttpTask<Object> {
    SysLabel mSysLabel;

    public RecordInsertGzrzByIdsTask(LifecycleProvider lifecycleProvider, SysLabel sysLabel, Map<String, Object> params) {
        super(lifecycleProvider);
        this.mSysLabel = sysLabel;
        // Keys already in the parameter map are overwritten by the caller's values of the same
        // key.
        this.mParam.putAll(params);
        // Runs after mSysLabel is assigned; calling it earlier would format with a null label and
        // throw.
        this.getPathUrl();
    }

    @Override
    protected String getPathUrl() {
        String url = String.format(Api4Record.RECORD_INSERT_GZRZ_BY_IDS, mSysLabel.toString());
        LoggerUtil.e(url);
        return url;
    }
}
