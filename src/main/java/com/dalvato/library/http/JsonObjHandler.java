/*
 * Base handler for single-object results whose hooks do nothing except onError, which logs the
 * message; onSuccess and onCache receive the parsed object with the raw JSON.
 */
package com.dalvato.library.http;

import com.dalvato.library.utils.LoggerUtil;

/**
 * 接口统一处理类
 * @param <T>
 */
public abstract class JsonObjHandler<T> implements IHttpResponseHandler<T>{
    @Override
    public void onStart() {

    }

    public void onSuccess(T resultObj, String json) {

    }

    public void onCache(T resultObj, String json) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int errorNo, String errorMsg) {
        LoggerUtil.e(errorMsg);
    }
}
