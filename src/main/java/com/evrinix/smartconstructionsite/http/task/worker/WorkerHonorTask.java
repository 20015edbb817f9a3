/*
 * Fetches a page of WorkerHonorBean results from WORKER_HONOR. It sends the page number, the fixed
 * page size from AppConfig and, only when a name is given, a name filter.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.bean.WorkerHonorBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 人员模糊查询
 * 当work_name为空时，则模糊查询所有人员
 */
public class WorkerHonorTask extends HttpTask<WorkerHonorBean> {

    public WorkerHonorTask(LifecycleProvider provider, String workerName , int page) {
        super(provider,true,false);
        mIsList = true;
        mParam.put("page", page);
        // StringUtil.isEmpty gates the name entry, so an empty or null name sends only page and
        // rows.
        if(!StringUtil.isEmpty(workerName)){
            mParam.put(workerName, workerName);//支持人员姓名模糊查询
        }
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.WORKER_HONOR;
    }
}
