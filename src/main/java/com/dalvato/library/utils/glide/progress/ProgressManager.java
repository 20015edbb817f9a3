/*
 * Keeps a static map from url to listener and a lazily built OkHttpClient whose network
 * interceptor wraps each response body that is not null in a ProgressResponseBody. As that body is
 * read, every read call passes the running byte total for the request's url to dispatch, which
 * looks up the listener registered through addProgressListener. Callers register before the
 * request starts and remove the listener afterwards. When no listener is registered for the url,
 * dispatch does nothing. Listeners are called on whichever thread reads the body.
 */
package com.dalvato.library.utils.glide.progress;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 图片下载进度管理：按 url 登记监听器，由 okhttp 拦截器在读取响应体时分发进度。
 * Glide 需通过 getOkHttpClient() 发起网络请求（在 GlideModule 中注册 OkHttp 的 UrlLoader），
 * 否则不会有进度回调。
 */
public class ProgressManager {

    /**
     * A ConcurrentHashMap, because callers register listeners while dispatch reads the map from
     * network threads. Each url holds one listener, so registering the same url again replaces the
     * earlier one.
     */
    private static final Map<String, OnProgressListener> sListeners = new ConcurrentHashMap<>();
    /**
     * Volatile so the double-checked locking below publishes a fully built client to other
     * threads.
     */
    private static volatile OkHttpClient sOkHttpClient;

    private ProgressManager() {
    }

    /**
     * 带进度拦截器的 OkHttpClient，供 Glide 的网络加载使用
     */
    public static OkHttpClient getOkHttpClient() {
        // The outer check skips the lock once the client exists, and the inner check stops two
        // threads that both passed it from each building a client.
        if (sOkHttpClient == null) {
            synchronized (ProgressManager.class) {
                if (sOkHttpClient == null) {
                    sOkHttpClient = new OkHttpClient.Builder()
                            .addNetworkInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Response response = chain.proceed(chain.request());
                                    if (response.body() == null) {
                                        return response;
                                    }
                                    // The map key is the request url as OkHttp formats it, so a
                                    // listener fires only if it was registered under the identical
                                    // string.
                                    String url = chain.request().url().toString();
                                    return response.newBuilder()
                                            .body(new ProgressResponseBody(url, response.body()))
                                            .build();
                                }
                            })
                            .build();
                }
            }
        }
        return sOkHttpClient;
    }

    public static void addProgressListener(String url, OnProgressListener listener) {
        // Null arguments are ignored, because ConcurrentHashMap rejects null keys and values.
        if (url == null || listener == null) {
            return;
        }
        sListeners.put(url, listener);
    }

    public static void removeProgressListener(String url) {
        if (url == null) {
            return;
        }
        sListeners.remove(url);
    }

    /**
     * Always passes a null exception, so this path never reports errors.
     */
    private static void dispatch(String url, long bytesRead, long totalBytes, boolean isDone) {
        OnProgressListener listener = sListeners.get(url);
        if (listener != null) {
            listener.onProgress(url, bytesRead, totalBytes, isDone, null);
        }
    }

    /**
     * 读取时统计字节数并按 url 分发进度的响应体
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final String mUrl;
        private final ResponseBody mResponseBody;
        /**
         * Built once in source(), so repeated calls share one buffered stream and one byte
         * counter.
         */
        private BufferedSource mBufferedSource;

        ProgressResponseBody(String url, ResponseBody responseBody) {
            this.mUrl = url;
            this.mResponseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return mResponseBody.contentType();
        }

        @Override
        public long contentLength() {
            return mResponseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mBufferedSource == null) {
                mBufferedSource = Okio.buffer(progressSource(mResponseBody.source()));
            }
            return mBufferedSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                // The running total for this one body; it is never reset.
                private long mTotalBytesRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // The delegate returns -1 once the body is exhausted.
                    long bytesRead = super.read(sink, byteCount);
                    // An unknown length (-1) is reported as 0, which listeners skip.
                    long contentLength = Math.max(mResponseBody.contentLength(), 0);
                    // At the end the total is reported as the bytes actually read, so the final
                    // call shows a complete read even when the length was unknown. For a 2000-byte
                    // body read as 1024 and then 976 bytes, the calls are (1024, 2000, false),
                    // (2000, 2000, false) and (2000, 2000, true).
                    boolean isDone = bytesRead == -1;
                    if (!isDone) {
                        mTotalBytesRead += bytesRead;
                    }
                    dispatch(mUrl, mTotalBytesRead, isDone ? mTotalBytesRead : contentLength, isDone);
                    return bytesRead;
                }
            };
        }
    }
}
