/*
 * Adds the stored clientKey to each request as a Cookie header. From the response, it saves a new
 * clientKey read from any Set-Cookie header that mentions it.
 */
package com.dalvato.library.http.interceptor;

import com.dalvato.library.base.BasicApp;
import com.dalvato.library.utils.NetWorkUtil;
import com.dalvato.library.utils.StringUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookiesInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        //添加cookie
        String clientKey = BasicApp.getInstance().getClientKey();
        if (!StringUtil.isEmpty(clientKey)) {
            builder.addHeader("Cookie", "clientKey=" + clientKey);
        }
        okhttp3.Response response = chain.proceed(builder.build());

        if (response.isSuccessful()) {
            NetWorkUtil.getNetWorkType(BasicApp.getInstance());
        }

        //获取cookie
        Headers headers = response.headers();
        for (int i = 0; i < headers.size(); i++) {
            String cookie = headers.value(i);
            String key = headers.name(i);
            // 获取服务端保存的cookie
            if ("Set-Cookie".equals(key) && !StringUtil.isEmpty(cookie) && cookie.contains("clientKey")) {
                // The key is the text between the first '=' and the first ';'. For example,
                // "clientKey=abc; Path=/" gives "abc". A header lacking either character is
                // skipped.
                int start = cookie.indexOf("=");
                int end = cookie.indexOf(";");
                if (start == -1 || end == -1) continue;
                cookie = cookie.substring(start + 1, end);
                BasicApp.getInstance().setClientKey(cookie);
            }
        }
        return response;
    }

}
