/*
 * Prepares an update call typed to an Integer result. It puts deptId, deptName, deptPid and
 * deptDesc into the inherited mParam map, and getPathUrl supplies Api4Dept.DEPT_UPDATE.
 */
package com.evrinix.smartconstructionsite.http.task.dept;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.http.api.Api4Dept;

public class DeptUpdateTask extends HttpTask<Integer> {
    public DeptUpdateTask(LifecycleProvider provider, String deptId, String deptName, String deptPid, String deptDesc) {
        super(provider);
        mParam.put("deptId", deptId);
        mParam.put("deptName", deptName);
        // Unlike the insert task, this task never omits deptPid. An empty value is replaced by the
        // literal marker FIELD->NULL, so the key is always sent.
        if (!StringUtil.isEmpty(deptPid)) {
            mParam.put("deptPid", deptPid);
        } else {
            mParam.put("deptPid", "FIELD->NULL");
        }
        mParam.put("deptDesc", deptDesc);
    }

    @Override
    protected String getPathUrl() {
        return Api4Dept.DEPT_UPDATE;
    }
}
