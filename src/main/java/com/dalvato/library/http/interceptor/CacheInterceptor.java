/*
 * OkHttp interceptor that reads from and writes to BaseCache around each call. With a Retrofit
 * Callback set, a cached 200 response whose body is a success envelope is parsed and posted to
 * that callback on the main thread before the network call. When the app reports a connection and
 * the live body is a success envelope, the response is put into the cache. Offline and without a
 * callback, the cached response replaces the live one. If no response remains, the network
 * IOException is rethrown, or a new one is raised.
 */
package com.dalvato.library.http.interceptor;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dalvato.library.base.BasicApp;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.cache.BaseCache;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.CacheRequest;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Callback;

public class CacheInterceptor implements Interceptor {

    private Callback mCallback;
    private BaseCache mBaseCache;

    public CacheInterceptor(BaseCache baseCache, Callback callback) {
        mCallback = callback;
        this.mBaseCache = baseCache;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();


        //如果不为null 先加载缓存数据
        if (mCallback != null) {
            // The cache is read before the network only when a callback is set, so that callback
            // can show cached data first.
            Response cache = mBaseCache.get(request);
            if (null != cache && cache.code() == 200) {
                String resultStr = getResponseSuccessJson(cache);
                if (!StringUtil.isEmpty(resultStr)) {
                    // The parse target is the first type argument of the callback class's first
                    // generic interface. For example, an anonymous Callback<User> parses into
                    // User. The cast requires that interface to be parameterized.
                    Class type = getGenericPara(mCallback.getClass().getGenericInterfaces()[0]);
                    final retrofit2.Response success = retrofit2.Response.success(JSON.parseObject(resultStr, type), cache);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onResponse(null, success);
                        }
                    });
                }
            }
        }

        Response response = null;
        IOException ioException = null;
        // The IOException is held instead of thrown so the offline branch can still fall back to
        // the cache. It is rethrown only if no response results.
        try {
            response = chain.proceed(request);
        }catch (IOException e){
            LoggerUtil.e(e);
            ioException = e;
        }
        String resultStr = getResponseSuccessJson(response);
        // The branch depends on the reported connection state, not on whether the call succeeded.
        // Online with an invalid body, the response passes through unchanged.
        if (BasicApp.getInstance().isNetConnection()) {
            if (!StringUtil.isEmpty(resultStr)) {

                CacheRequest cacheRequest = mBaseCache.put(response);
                // The result of cacheWritingResponse is assigned back, so the wrapped response is
                // the one returned down the chain.
                response = mBaseCache.cacheWritingResponse(cacheRequest, response);

            }
        } else {
            // 完全无网 需要读缓存
            //异步 本地已经加载了缓存
            if (mCallback == null) {
                response = mBaseCache.get(request);
            }
        }

        //如果最终为null 直接抛出异常
        if (response == null) {
            //如果原本response为空 就抛出原有response的异常
            if (ioException != null) {
                throw ioException;
            } else {
                throw new IOException("网络问题");
            }
        }

        return response;
    }

    /**
     * 获取有效JSON结果 如果传入的response为空 或者返回结果为空或者错误都返回null
     */
    public String getResponseSuccessJson(Response response) throws IOException {
        String resultStr = null;
        if (response == null) {
            return resultStr;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return resultStr;
        }
        BufferedSource source = body.source();
        // Buffering the whole body and reading from a clone of the buffer leaves the body
        // unconsumed for later readers.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        resultStr = buffer.clone().readString(charset);
        if (StringUtil.isEmpty(resultStr)) {
            return null;
        }
        BaseRepons repons;
        try {
            repons = JSON.parseObject(resultStr, BaseRepons.class);
        } catch (Exception e) {
            LoggerUtil.e(e);
            return null;
        }
        // Only envelope code 200 counts as success. Any other code, an empty body or unparseable
        // JSON yields null.
        if (repons.getCode() != 200) {
            return null;
        }
        return resultStr;
    }

    /**
     * Both casts are unchecked. A non-parameterized type, or a type argument that is not a plain
     * Class, throws ClassCastException.
     */
    public Class getGenericPara(Type type) {
        return (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
    }


}
