package com.dalvato.library.http.progress;

/**
 * 上传/下载进度回调
 */
public interface ProgressListener {

    /**
     * @param bytesRead     已传输的字节数
     * @param contentLength 总字节数，未知时为 -1
     * @param done          是否已传输完成
     */
    void update(long bytesRead, long contentLength, boolean done);
}
