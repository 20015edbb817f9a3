/*
 * Queries FileBean attachments for one objectId, optionally narrowed by file type labels that are
 * joined into one comma-separated string; mIsList is set and getPathUrl returns
 * Api4File.QUERY_FILE_LIST.
 */
package com.evrinix.smartconstructionsite.http.task.file;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.FileBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.http.api.Api4File;

/**
 * 根据外键id查询该信息对应的附件
 */

public class QueryFileListTask extends HttpTask<FileBean> {
    public QueryFileListTask(LifecycleProvider provider, String objectId, FileTypeLabel...fileTypeLabel) {
        super(provider);
        // Sets the inherited mIsList flag, as the other list queries here do, while the
        // single-record tasks leave it alone.
        mIsList = true;
        mParam.put("objectId",objectId);
        // 多个标签以逗号拼接
        if(fileTypeLabel != null && fileTypeLabel.length > 0){
            StringBuilder builder = new StringBuilder();
            // Each label is appended through its string form, and the separator is skipped after
            // the last index; for example, labels A and B give "A,B" with no trailing comma.
            for (int i = 0; i < fileTypeLabel.length; i++) {
                builder.append(fileTypeLabel[i]);
                if(i != fileTypeLabel.length - 1){
                    builder.append(",");
                }
            }
            // With a null or empty label array this put never runs, so mParam holds only objectId.
            mParam.put("fileTypeLabel",builder.toString());
        }

    }

    @Override
    protected String getPathUrl() {
        return Api4File.QUERY_FILE_LIST;
    }
}
