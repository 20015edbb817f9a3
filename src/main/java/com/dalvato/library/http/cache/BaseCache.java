/*
 * Stores answers as files in the "http" cache directory, each named by an MD5 of a key built from
 * the request. put() hands out a CacheRequest that writes to a .tmp file beside the target.
 * cacheWritingResponse() reads the whole body and writes it through that request. Only when that
 * write succeeds does it rename the .tmp over the target, so a failed write leaves the previous
 * entry untouched. get() replays a hit as a 200 response with message "cache" and a JSON body
 * type.
 */
package com.dalvato.library.http.cache;

import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

/**
 * A file cache of answers, one file per request: the key is the path with its query and form
 * fields (less the ignored ones and the user when not asked for), so the same question finds the
 * last answer when the phone is offline.
 */
public class BaseCache {

    /**
     * The stored file keeps only the bytes, so every replayed body gets this type whatever the
     * original one was.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private CacheKeyExtra mCacheKeyExtra;

    public void setCacheKeyExtra(CacheKeyExtra cacheKeyExtra) {
        mCacheKeyExtra = cacheKeyExtra;
    }

    /**
     * Returns null both when no file exists and when reading it fails; a hit is read whole into
     * memory as UTF-8 text.
     */
    public Response get(Request request) {
        File file = file(request);
        if (!file.exists()) {
            return null;
        }
        try {
            String body;
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                body = source.readUtf8();
            }
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("cache")
                    .body(ResponseBody.create(JSON, body))
                    .build();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Creates the CacheRequest only; nothing is written until body() is opened, and abort()
     * removes just the .tmp file.
     */
    public CacheRequest put(Response response) {
        final File file = file(response.request());
        final File tmp = new File(file.getPath() + ".tmp");
        return new CacheRequest() {
            @Override
            public Sink body() throws IOException {
                return Okio.sink(tmp);
            }

            @Override
            public void abort() {
                tmp.delete();
            }
        };
    }

    /**
     * Writes the whole body into the cache and hands back a response that still has it.
     */
    public Response cacheWritingResponse(CacheRequest cacheRequest, Response response) throws IOException {
        ResponseBody body = response.body();
        if (cacheRequest == null || body == null) {
            return response;
        }
        MediaType contentType = body.contentType();
        // bytes() drains the original body, which is why both return paths build a new body from
        // the same array.
        byte[] bytes = body.bytes();
        File file = file(response.request());
        try (BufferedSink sink = Okio.buffer(cacheRequest.body())) {
            sink.write(bytes);
        } catch (IOException e) {
            cacheRequest.abort();
            return response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
        }
        // The .tmp path is rebuilt the same way put() built it, so the two must stay in step.
        new File(file.getPath() + ".tmp").renameTo(file);
        return response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
    }

    private File file(Request request) {
        return new File(FileUtil.getCacheFile("http"), FileUtil.getMd5FileName(key(request)));
    }

    /**
     * Example: a request to /a/list?b=2&a=1 with form field c=3 and ignore list [b] gives
     * "/a/list&a=1&c=3". The TreeMap sorts names, so parameter order never changes the key, and a
     * form field replaces a query parameter of the same name. A non-empty getNeedUserId() value is
     * appended as &userId=..., which gives each user a separate entry.
     */
    private String key(Request request) {
        List<String> ignore = mCacheKeyExtra == null ? null : mCacheKeyExtra.getIgnorePara();
        Map<String, String> params = new TreeMap<>();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        // Only form bodies count; a body of any other type, such as JSON, leaves the key at path
        // plus query.
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
        }
        StringBuilder key = new StringBuilder(url.encodedPath());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (ignore != null && ignore.contains(entry.getKey())) {
                continue;
            }
            key.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (mCacheKeyExtra != null && !StringUtil.isEmpty(mCacheKeyExtra.getNeedUserId())) {
            key.append("&userId=").append(mCacheKeyExtra.getNeedUserId());
        }
        return key.toString();
    }
}
