/*
 * Requests one page of project user entries typed as ProjectBean: the constructor sets the list
 * flag and sends the page number, and getPathUrl returns the Api4Project path.
 */
package com.evrinix.smartconstructionsite.http.task.project;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.http.api.Api4Project;

/**
 * 查询项目人员信息列表
 */
public class QueryUsersProjectInfoTask extends HttpTask<ProjectBean> {

    public QueryUsersProjectInfoTask(LifecycleProvider lifecycleProvider, int page) {
        super(lifecycleProvider);
        mIsList = true;
        // Only page is sent; no rows count is added here, unlike the place-user and record list
        // queries.
        mParam.put("page", page);
    }

    @Override
    protected String getPathUrl() {
        return Api4Project.QUERY_USERS_PROJECT_INFO;
    }
}
