/*
 * Prepares an insert call typed to a String result. The constructor fills the inherited mParam map
 * with projId and deptName, and getPathUrl supplies Api4Dept.DEPT_INSERT.
 */
package com.evrinix.smartconstructionsite.http.task.dept;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.http.api.Api4Dept;

public class DeptInsertTask extends HttpTask<String> {
    public DeptInsertTask(LifecycleProvider provider, String projId, String deptName, String deptPid) {
        super(provider);
        mParam.put("projId", projId);
        mParam.put("deptName", deptName);
        // deptPid is optional here: when StringUtil.isEmpty reports it empty, the key is left out
        // of mParam entirely.
        if (!StringUtil.isEmpty(deptPid)) {
            mParam.put("deptPid", deptPid);
        }
    }

    @Override
    protected String getPathUrl() {
        return Api4Dept.DEPT_INSERT;
    }
}
