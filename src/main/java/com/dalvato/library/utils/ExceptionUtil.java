/*
 * Maps network, HTTP and parsing exceptions from Retrofit calls to the integer error codes
 * declared here, so callers can branch on one code instead of on exception types. The public
 * constants give both these app-level codes and HTTP statuses; the private ones are the statuses
 * that getExceptionCode groups as network errors.
 */
package com.dalvato.library.utils;

import android.net.ParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionUtil{
    /*** 网络错误** **/
    public static final int NET_ERROE = 10001;//网络错误
    /*** 服务器错误** **/
    public static final int SERVER_ERROE = 10002;//服务器错误
    /*** 未知错误** **/
    public static final int UNKNOWN_ERROE = 10003;//未知错误
    /*** 解析错误** **/
    public static final int PARSE_ERROE = 10004;//解析错误
    /*** 连接错误** **/
    public static final int NET_CONNECT = 10005;//连接错误
    /**
     * 网络超时
     */
    public static final int NET_TIMEOUT = 10006;
    /*** 请求成功** **/
    public static final int OK = 200;
    /*** 未登录** **/
    public static final int NeedLogin = 999;
    /*** 弹出Toast提示消息** **/
    public static final int TipsError = 666;

    /**
     * 未授权
     */
    private final static int UNAUTHORIZED = 401;

    /**
     * 错误的请求
     */
    public final static int BadRequest = 400;

    /**
     * 请求超时
     */
    private final static int REQUEST_TIMEOUT = 408;

    /**
     * 未被授权
     */
    public final static int Unauthorized = 401;
    /**
     * 禁止
     */
    private final static int FORBIDDEN = 403;
    /**
     * 403
     */
    public final static int Forbidden = 403;
    /**
     * 未找到
     */
    private final static int NOT_FOUND = 404;
    /**
     * 404
     */
    public final static int NotFound = 404;
    /**
     * 服务器错误
     */
    private final static int INTERNAL_SERVER_ERROR = 500;
    /**
     * 500
     */
    public final static int InternalServerError = 500;
    /**
     * 错误网关
     */
    private final static int BAD_GATEWAY = 502;
    /**
     * 服务不可用
     */
    private final static int SERVICE_UNAVAILABLE = 503;
    /**
     * 网关超时
     */
    private final static int GATEWAY_TIMEOUT = 504;

    /**
     * Logs the stack trace, then checks types in order; e must not be null. An HttpException with
     * status 401, 403, 404, 408, 500, 502, 503 or 504 returns NET_ERROE, so a 404 gives 10001,
     * while any other status such as 400 returns UNKNOWN_ERROE.
     */
    public static int getExceptionCode(Throwable e ){
        e.printStackTrace();
        if (e instanceof HttpException) {
            switch (((HttpException)e).code()) {

                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                case UNAUTHORIZED:
                case REQUEST_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case NOT_FOUND:
                case BAD_GATEWAY:
                case FORBIDDEN: {
                    return NET_ERROE;
                }
                default:
                    return UNKNOWN_ERROE;
            }

        } else if ( e instanceof JSONException
                || e instanceof ParseException|| e instanceof com.alibaba.fastjson.JSONException) {
            // Both org.json and fastjson JSONException, and Android's ParseException, count as
            // parse failures.
            return PARSE_ERROE;
        }  else if(e instanceof SocketTimeoutException){
            return NET_TIMEOUT;
        } else if (e instanceof ConnectException) {
            return NET_CONNECT;
        }else if (e instanceof UnknownHostException) {
            // A host name that cannot be resolved is reported as SERVER_ERROE rather than as a
            // connect error.
            return SERVER_ERROE;
        }   else {

            // Any other throwable, including a RuntimeException, falls back to UNKNOWN_ERROE
            // (10003).
            return UNKNOWN_ERROE;
        }
    }
}
