/*
 * Builds a request that sends a company ID and the chosen work types to the INSERT_COMPANY_WORK
 * path, with the response typed as Object. The work types are joined into one comma-separated
 * string of their item values.
 */
package com.evrinix.smartconstructionsite.http.task.work;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.http.api.Api4Work;

import java.util.List;

/**
 * 为企业添加作业类型
 */
public class InsertCompanyWorkTask extends HttpTask<Object> {


    public InsertCompanyWorkTask(LifecycleProvider provider, String compId, List<DictBean> workTypes) {
        super(provider);
        mParam.put("compId", compId);
        // A null list leaves the workTypes key out entirely, while an empty list still adds the
        // key with an empty value.
        if (workTypes != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < workTypes.size(); i++) {
                builder.append(workTypes.get(i).getItemValue());
                // The comma is appended after every item except the last, so item values 3, 7 and
                // 9 become 3,7,9 with no trailing separator.
                if (i != workTypes.size() - 1) {
                    builder.append(",");
                }
            }
            mParam.put("workTypes", builder.toString());
        }
    }

    @Override
    protected String getPathUrl() {
        return Api4Work.INSERT_COMPANY_WORK;
    }
}
