/*
 * Asks the "auth/users/getOwnerRes" path for resources matching one or more module labels, with
 * the result read as a list of OwnRes.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;

/**
 * 获取资源列表
 */
public class GetOwnerResTask extends HttpTask<OwnRes> {
    public GetOwnerResTask(LifecycleProvider mLifecycleProvider, ModelLable... label) {
        super(mLifecycleProvider, true, false);
        mIsList = true;
        // Labels are joined with commas using their toString values; labels A, B, C give "A,B,C",
        // and no labels give an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < label.length; i++) {
            sb.append(label[i]);
            if (i != label.length - 1) {
                sb.append(",");
            }
        }
        mParam.put("moduleLabel", sb.toString());
    }

    @Override
    protected String getPathUrl() {
        return "auth/users/getOwnerRes";
    }
}
