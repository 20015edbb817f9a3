/*
 * Callback for AppConfig.downLoad: a success flag, plus the error on failure.
 */
package com.evrinix.smartconstructionsite.constance;

public interface OnDownloadListener {
    void onDownload(boolean isOk, Throwable e);
}
