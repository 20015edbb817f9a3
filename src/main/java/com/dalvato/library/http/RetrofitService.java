/*
 * Declares the Retrofit endpoints that HttpTask calls; all but downLoad return an observable of
 * the raw reply text, which HttpTask parses itself. The url parameter is substituted with encoded
 * = true, so slashes in a path stay unescaped. The variants differ in where parameters travel:
 * query string, form fields, JSON body, multipart parts, or a mix of these.
 */
package com.dalvato.library.http;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口对象
 */
public interface RetrofitService {
    @GET("{url}")
    Observable<String> getByQueryMapRx(@Path(encoded = true, value = "url") String url, @QueryMap Map<String, Object> data);

    /**
     * A POST whose parameters go in the URL query; no body is declared.
     */
    @POST("{url}")
    Observable<String> postByMapRx(@Path(encoded = true, value = "url") String url, @QueryMap Map<String, Object> data);

    @POST("{url}")
    @FormUrlEncoded
    Observable<String> postByFieldMapRx(@Path(encoded = true, value = "url") String url, @FieldMap Map<String, Object> data);

    @POST("{url}")
    Observable<String> postByBodyAndMapRx(@Path(encoded = true, value = "url") String url, @QueryMap Map<String, Object> param, @Body RequestBody body);

    @POST("{url}")
    Observable<String> postByBodyRx(@Path(encoded = true, value = "url") String url, @Body RequestBody body);

    @POST("{url}")
    @Multipart
    Observable<String> postByFileRx(@Path(encoded = true, value = "url") String url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> param);

    /**
     * Overload for several file parts at once, with parameters sent as query pairs rather than as
     * parts.
     */
    @POST("{url}")
    @Multipart
    Observable<String> postByFileRx(@Path(encoded = true, value = "url") String url, @Part List<MultipartBody.Part> file, @QueryMap Map<String, Object> param);

    @GET
    @Streaming
    Observable<ResponseBody> downLoad(@Url String fileUrl);
}
