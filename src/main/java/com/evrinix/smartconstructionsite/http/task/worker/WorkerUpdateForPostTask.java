/*
 * Moves a worker to a new post through UPDATE_FOR_POST. Worker and company IDs are always sent,
 * while the area and department IDs are added only when non-empty, so either target can be left
 * out.
 */
package com.evrinix.smartconstructionsite.http.task.worker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.http.api.Api4Worker;

/**
 * 人员接调岗
 */
public class WorkerUpdateForPostTask extends HttpTask<Object> {

    /**
     * @param areaId   接收区域
     * @param deptId   接受新班组
     */
    public WorkerUpdateForPostTask(LifecycleProvider provider, String workerId, String compId, String areaId, String deptId) {
        super(provider, true, false);
        mParam.put("workerId", workerId);
        mParam.put("compId", compId);
        // Skipping empty values means the key is absent rather than sent empty, so with both
        // targets empty only workerId and compId go out.
        if (!StringUtil.isEmpty(areaId)) {
            mParam.put("areaId", areaId);
        }
        if (!StringUtil.isEmpty(deptId)) {
            mParam.put("deptId", deptId);
        }
    }

    @Override
    protected String getPathUrl() {
        return Api4Worker.UPDATE_FOR_POST;
    }
}
