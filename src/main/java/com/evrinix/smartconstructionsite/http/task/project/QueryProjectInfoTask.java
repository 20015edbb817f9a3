/*
 * Fetches the project detail as a single ProjectBean: no parameters are added, mIsList is left at
 * its inherited value, and getPathUrl returns the fixed Api4Project path.
 */
package com.evrinix.smartconstructionsite.http.task.project;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.http.api.Api4Project;

/**
 * 查询项目信息详情
 */
public class QueryProjectInfoTask extends HttpTask<ProjectBean> {

    public QueryProjectInfoTask(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    protected String getPathUrl() {
        return Api4Project.QUERY_PROJECT_INFO;
    }
}
