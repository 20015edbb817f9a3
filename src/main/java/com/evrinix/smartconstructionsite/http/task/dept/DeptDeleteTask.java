/*
 * Prepares a delete call: the constructor stores deptId in the inherited mParam map, and
 * getPathUrl supplies Api4Dept.DEPT_DELETE as the path, with the result typed as Object.
 */
package com.evrinix.smartconstructionsite.http.task.dept;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Dept;

public class DeptDeleteTask extends HttpTask<Object> {
    public DeptDeleteTask(LifecycleProvider provider, String deptId) {
        super(provider);
        mParam.put("deptId", deptId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Dept.DEPT_DELETE;
    }
}
