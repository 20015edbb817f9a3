/*
 * Stand-in for com.yzq.zxinglibrary.decode.DecodeImgCallback (yzq's zxing scanner library, not served
 * here): the answer of DecodeImgThread.
 */
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {

    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
