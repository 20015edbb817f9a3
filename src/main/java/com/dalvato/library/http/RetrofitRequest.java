/*
 * Builds Retrofit instances on one shared OkHttp setup made by client(): the connect timeout is
 * always TIME_OUT seconds, the read and write timeouts are chosen per use, and the cookie
 * interceptor is added before the logger. getRetrofit() and getUpload() each build their instance
 * once and then return that same instance. They take the class lock, so two threads cannot both
 * see null and build twice.
 */
package com.dalvato.library.http;

import com.dalvato.library.constant.Constant;
import com.dalvato.library.http.cache.BaseCache;
import com.dalvato.library.http.interceptor.CacheInterceptor;
import com.dalvato.library.http.interceptor.CookiesInterceptor;
import com.dalvato.library.http.interceptor.LoggerInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients on Constant.BASE_URL: bodies as String, calls as Observables, the
 * session cookie and the log on every call, and the local cache for the tasks that ask for it.
 */
public class RetrofitRequest {

    private static final int TIME_OUT = 30;
    private static final int UPLOAD_TIME_OUT = 120;

    private static Retrofit sRetrofit;
    private static Retrofit sUpload;

    public static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            sRetrofit = build(client(TIME_OUT).build());
        }
        return sRetrofit;
    }

    /**
     * Not kept: each call builds a new OkHttpClient and Retrofit, with the CacheInterceptor added
     * after the cookie and logger interceptors.
     */
    public static Retrofit getRetrofit(BaseCache baseCache, Callback callback) {
        return build(client(TIME_OUT).addInterceptor(new CacheInterceptor(baseCache, callback)).build());
    }

    public static synchronized Retrofit getUpload() {
        if (sUpload == null) {
            sUpload = build(client(UPLOAD_TIME_OUT).build());
        }
        return sUpload;
    }

    /**
     * Only the read and write timeouts take timeOut, so uploads get 120 s to send and wait for an
     * answer but still 30 s to connect.
     */
    private static OkHttpClient.Builder client(int timeOut) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .addInterceptor(new CookiesInterceptor())
                .addInterceptor(new LoggerInterceptor());
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
