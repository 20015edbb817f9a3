/*
 * Base handler for list results whose hooks do nothing except onError, which logs the message;
 * onSuccess and onCache receive the parsed list together with the raw JSON.
 */
package com.dalvato.library.http;

import com.dalvato.library.utils.LoggerUtil;

import java.util.List;

/**
 * 接口统一处理类
 * @param <T>
 */
public abstract class JsonArrayHandler<T> implements IHttpResponseHandler<T>{
    @Override
    public void onStart() {

    }

    public void onSuccess(List<T> resultList, String json) {

    }

     public void onCache(List<T> resultList, String json) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int errorNo, String errorMsg) {
        LoggerUtil.e(errorMsg);
    }
}
