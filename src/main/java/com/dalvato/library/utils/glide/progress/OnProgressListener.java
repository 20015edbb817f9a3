package com.dalvato.library.utils.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

/**
 * 图片下载进度回调（由 ProgressManager 按 url 分发，可能在网络线程回调）
 */
public interface OnProgressListener {

    /**
     * @param url        请求地址
     * @param bytesRead  已读取字节数
     * @param totalBytes 总字节数，未知时为 0
     * @param isDone     是否读取完成
     * @param exception  出错时的异常，否则为 null
     */
    void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, GlideException exception);
}
