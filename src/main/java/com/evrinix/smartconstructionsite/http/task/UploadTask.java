/*
 * Uploads a single local file together with metadata parameters to the "file/upload" path,
 * reporting progress through a listener.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.HttpTask;
import com.dalvato.library.http.callbak.CallBack;
import com.dalvato.library.http.progress.ProgressListener;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;

import io.reactivex.Observable;

import java.io.File;

/**
 * 文件上传
 */
public class UploadTask extends HttpTask<String> {

    private File file;

    /**
     * Converts the typed object-name and label arguments with toString, then delegates to the
     * String constructor.
     */
    public UploadTask(LifecycleProvider mLifecycleProvider, String srcFileName, String folder, FileTypeObjectName fileTypeObjectName, FileTypeLabel label) {
        this(mLifecycleProvider, srcFileName, folder, fileTypeObjectName.toString(), label.toString());
    }

    public UploadTask(LifecycleProvider mLifecycleProvider, String srcFileName, String folder, String fileTypeObjectName, String label) {
        super(mLifecycleProvider);
        // The folder argument is sent as objectId.
        mParam.put("objectId", folder);
        mParam.put("objectName", fileTypeObjectName);
        mParam.put("fileTypeLabel", label);
        // Only the File object is built here; the file is not checked or read until upload is
        // called.
        file = new File(srcFileName);
    }

    /**
     * Builds the request through the inherited upLoad with this path, the stored file and mParam.
     * It returns the Observable, and the caller must subscribe to start the upload.
     */
    public Observable<BaseRepons<String>> upload(ProgressListener listener, CallBack<String> callBack) {
        return upLoad(getPathUrl(), file, mParam, listener, callBack);
    }

    /**
     * Made public here, although the other tasks keep getPathUrl protected.
     */
    @Override
    public String getPathUrl() {
        return "file/upload";
    }
}
