/*
 * Requests one page of records for an object: the constructor sets the list flag and fills
 * objectId, tableName, rows and page, and getPathUrl returns a fixed Api4Record path.
 */
package com.evrinix.smartconstructionsite.http.task.record;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Record;

public class QueryRecordListTask extends HttpTask<RecordBean> {
    /**
     * Held only so it can be placed in the parameter map; getPathUrl does not read it.
     */
    SysLabel mSysLabel;

    public QueryRecordListTask(LifecycleProvider lifecycleProvider, String objectId, SysLabel sysLabel, int page) {
        super(lifecycleProvider);
        mIsList = true;
        mSysLabel = sysLabel;
        mParam.put("objectId", objectId);
        // The SysLabel object is sent under the key tableName, so a caller picks the record kind
        // by passing a different label.
        mParam.put("tableName", mSysLabel);
        // Page size is fixed at AppConfig.DEFAULT_PAGE_SIZE; page is the caller's page number.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
        mParam.put("page", page);
    }

    @Override
    protected String getPathUrl() {
        return Api4Record.QUERY_RECORD_LIST;
    }
}
