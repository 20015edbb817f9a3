/*
 * Sends a request with no parameters to the COUNT_BY_SCROLL path, typed to WorkerScrollBean,
 * through the three-argument base constructor with the flags true and false.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.WorkerScrollBean;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 根据各企业在建班组数量以及人员数量统计
 */
public class CountByScrollTask  extends HttpTask<WorkerScrollBean> {
    public CountByScrollTask(LifecycleProvider provider) {
        super(provider, true,false);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.COUNT_BY_SCROLL ;
    }
}
