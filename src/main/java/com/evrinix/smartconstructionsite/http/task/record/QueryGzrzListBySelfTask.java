/*
 * Requests one page of RecordBean entries for a given userId: the constructor sets the list flag
 * and puts userId and page into the parameter map, and getPathUrl returns a fixed Api4Record path.
 */
package com.evrinix.smartconstructionsite.http.task.record;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.http.api.Api4Record;

public class QueryGzrzListBySelfTask extends HttpTask<RecordBean> {

    public QueryGzrzListBySelfTask(LifecycleProvider lifecycleProvider, String userId, int page) {
        super(lifecycleProvider);
        mIsList = true;
        mParam.put("userId", userId);
        // No rows count is sent, so the page size is whatever the server applies.
        mParam.put("page", page);
    }

    @Override
    protected String getPathUrl() {
        return Api4Record.QUERY_GZRZ_LIST_BY_SELF;
    }
}
