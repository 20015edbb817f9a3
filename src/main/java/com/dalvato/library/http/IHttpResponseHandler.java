/*
 * Hooks for a request's start, finish and failure, with a numeric code and message.
 */
package com.dalvato.library.http;

/**
 * 接口统一处理类接口
 *
 * @param <T>
 */
public interface IHttpResponseHandler<T> {

    void onStart();

    void onFinish();

    void onError(int errorNo, String errorMsg);
}
