/*
 * Sends projId to the "switchProject" path to change the current project, ignoring the response
 * body type.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;

/**
 * @Description 描述:切换项目
 */
public class SwitchProjectTask extends HttpTask<Object> {
    public SwitchProjectTask(LifecycleProvider mLifecycleProvider, String projId) {
        super(mLifecycleProvider);
        mParam.put("projId", projId);
    }

    @Override
    protected String getPathUrl() {
        return "switchProject";
    }
}
