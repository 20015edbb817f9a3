/*
 * Logs each call as one JSON map with the URL, method, non-multipart request body, headers,
 * status, message, elapsed milliseconds and parsed response body. It also turns a 500 reply with a
 * non-empty body into a RequestErrorException carrying that body, which the callbacks' parseError
 * parses as an envelope.
 */
package com.dalvato.library.http.interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.IOUtils;
import com.dalvato.library.http.RequestErrorException;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggerInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        long startNs = 0;
        long tookMs = 0;
        Request request = chain.request();

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Map<String, Object> requestLog = new HashMap<>();
        requestLog.put("url", request.url().toString());
        requestLog.put("method", request.method());

        // Multipart bodies are skipped. Other bodies are written into a separate buffer and read
        // as UTF-8, and a failure only drops the body from the log.
        if (hasRequestBody && !(requestBody instanceof MultipartBody)) {
            try {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                String body = buffer.readString(IOUtils.UTF8);
                requestLog.put("body", body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Request Headers
        Headers headers = request.headers();
        Map<String, Object> headerLog = new HashMap<>();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            // Content-Type and Content-Length are left out of the logged header map.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                // The cookie carries the session key and is not written to the log
                headerLog.put(name, "Cookie".equalsIgnoreCase(name) ? "***" : headers.value(i));
            }
        }
        if (!StringUtil.isEmpty(headerLog)) {
            requestLog.put("headers", headerLog);
        }

        startNs = System.nanoTime();

        Response response = chain.proceed(request);
        // The time covers only chain.proceed, that is the rest of the chain and the network, not
        // the logging around it.
        tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        requestLog.put("code", response.code());
        requestLog.put("message", response.message());
        requestLog.put("timeConsuming", tookMs);

        String responseString = "";
        if (response.body() != null) {
            try {
                ResponseBody responseBody = response.body();
                long contentLength = responseBody.contentLength();
                // A length of 0 skips reading, while an unknown length (-1) is still read. Reading
                // through a clone of the buffered source leaves the body intact downstream.
                if (contentLength != 0) {
                    BufferedSource source = responseBody.source();
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    responseString = buffer.clone().readString(IOUtils.UTF8);

                    // responseString is set before parsing, so a body that is not JSON still
                    // counts for the 500 check, though it is left out of the log.
                    Object resonse = JSON.parse(responseString);
                    String resJson = JSON.toJSONString(resonse);
                    requestLog.put("response", resonse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            String json = JSON.toJSONString(requestLog);
            LoggerUtil.e(json);
            LoggerUtil.json(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A 500 with an empty or unread body returns normally. With a body, the thrown exception
        // carries it for parseError to read.
        if (response.code() == 500) {
            RequestErrorException e = new RequestErrorException(500, "");
            if (!StringUtil.isEmpty(responseString)) {
                e.setResponse(responseString);
                throw e;
            }
        }
        return response;
    }
}
