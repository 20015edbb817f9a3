/*
 * Builds, sends and decodes requests to a JSON backend whose replies share one envelope, with T as
 * the payload type. Every constructor resolves T from the concrete subclass and creates a
 * RetrofitService, optionally backed by a caching interceptor. The get and post methods first
 * clean and optionally sign mParam, then pass the Retrofit observable to doObserver. doObserver
 * maps the envelope into a BaseRepons or a RequestErrorException and delivers on the main thread.
 * When a CallBack is given, doObserver also ties the request to the activity or fragment lifecycle
 * and starts it at once; otherwise the caller subscribes to the returned observable.
 */
package com.dalvato.library.http;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.cache.BaseCache;
import com.dalvato.library.http.cache.CacheKeyExtra;
import com.dalvato.library.http.callbak.CallBack;
import com.dalvato.library.http.progress.ProgressListener;
import com.dalvato.library.http.progress.ProgressRequestBody;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.ExceptionUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.SignUtil;
import com.dalvato.library.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 通用网络请求任务类
 */

public abstract class HttpTask<T> {
    private static final String MEDIA_TYPE = "application/json; charset=utf-8";
    protected String mUrl;
    /**
     * Request parameters, changed in place by parseParams: empty entries are removed, and
     * timestamp and Signature may be added, so the map differs after every send.
     */
    protected HashMap<String, Object> mParam = new HashMap<>();
    protected boolean mNeedSign;
    protected boolean checkForceUpdate = true;// 默认检查强制更新
    /**
     * Set by the five-argument constructor when the activity reports no login; doObserver then
     * fails every reply with code -1 without reading it.
     */
    protected boolean mIsNeedLogin = false;
    private RetrofitService mRetrofitService;
    /**
     * Payload type resolved from the subclass's type argument; doObserver casts it to Class, so T
     * must be a plain class rather than a parameterized type.
     */
    private Type mType;
    /**
     * When true, doObserver returns the envelope with rows filled but leaves data unset.
     */
    protected boolean mIsList = false;
    /**
     * Optional; when null, no request is tied to a lifecycle.
     */
    private LifecycleProvider lifecycleProvider;
    protected IHttpResponseHandler handler;
    protected List<MultipartBody.Part> parts;

    /**
     * Neither cached nor signed, and not tied to a lifecycle.
     */
    public HttpTask() {
        this(null);
    }

    public HttpTask(LifecycleProvider lifecycleProvider) {
        this(lifecycleProvider, false, false);
    }

    public HttpTask(LifecycleProvider lifecycleProvider, boolean isCache, boolean isFormLocal) {
        this(lifecycleProvider, isCache, isFormLocal, false, new String[0]);
    }

    public HttpTask(LifecycleProvider lifecycleProvider, boolean isCache, boolean isFormLocal, String... ignoreParams) {
        this(lifecycleProvider, isCache, isFormLocal, false, ignoreParams);
    }

    /**
     * Given to the cached Retrofit only when both isCache and isFormLocal are set. The result is
     * hopped onto the main thread through mSingleObservable, and only then do doOnResponse or
     * doOnFailure run.
     */
    private Callback<String> mCallback = new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, final Response<String> response) {
            mSingleObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Integer resultObj) {
                    doOnResponse(call, response);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

        @Override
        public void onFailure(Call<String> call, final Throwable t) {
            mSingleObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Integer resultObj) {
                    doOnFailure(t);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    };
    /**
     * Field initializers run before any constructor body hands mCallback to Retrofit, so this is
     * set before either callback method can read it; its one value only carries the switch to the
     * main thread.
     */
    private Single<Integer> mSingleObservable = Single.just(0);
    private boolean mIsFromCache;

    public void doOnResponse(Call<String> call, Response<String> response) {
        // A null call marks a result served from cache; an override that skips super leaves
        // mIsFromCache unchanged.
        mIsFromCache = call == null;
    }

    public void doOnFailure(Throwable t) {

    }

    /**
     * The generic type is resolved first because the map step in doObserver depends on it.
     * ignoreParams lists the parameter names left out of the cache key. isSign sets mNeedSign.
     */
    public HttpTask(LifecycleProvider lifecycleProvider, boolean isCache, boolean isFormLocal, boolean isSign, String... ignoreParams) {
        this.lifecycleProvider = lifecycleProvider;
        this.mNeedSign = isSign;
        mType = getGenericPara(getClass());
        Retrofit retrofit;
        if (isCache) {
            BaseCache netCacheRequestInterceptor = new BaseCache();
            CacheKeyExtra.Builder URLBuilder = new CacheKeyExtra.Builder();
            URLBuilder.ignorParasNew(ignoreParams);
            netCacheRequestInterceptor.setCacheKeyExtra(URLBuilder.build());
            // With isFormLocal false, the cache interceptor is still installed but no callback is
            // passed.
            retrofit = RetrofitRequest.getRetrofit(netCacheRequestInterceptor, isFormLocal ? mCallback : null);
        } else {
            retrofit = RetrofitRequest.getRetrofit();
        }
        // Each task gets its own service instance from the chosen Retrofit.
        mRetrofitService = retrofit.create(RetrofitService.class);
    }

    /**
     * Every request method except upLoad takes its path from here rather than from mUrl, so the
     * path given to the five-argument constructor only takes effect if a subclass returns mUrl.
     */
    protected abstract String getPathUrl();


    /**
     * Uses the plain Retrofit and never signs; a null context leaves mIsNeedLogin false, and an
     * empty params map adds nothing.
     */
    public HttpTask(LifecycleProvider lifecycleProvider, BaseActivity mContext, Map<String, Object> params, boolean isList, String path) {
        this.lifecycleProvider = lifecycleProvider;
        mType = getGenericPara(getClass());
        mRetrofitService = RetrofitRequest.getRetrofit().create(RetrofitService.class);

        if (mContext != null) {
            this.mIsNeedLogin = !mContext.checkLogin();
        }

        if (!StringUtil.isEmpty(params)) {
            mParam.putAll(params);
        }
        this.mIsList = isList;

        this.mUrl = path;

    }

    /**
     * http get请求
     */
    public Observable<BaseRepons<T>> doGetObservable() {
        // Without a callback nothing is subscribed here; the request only starts when the caller
        // subscribes.
        return doGetObservable(null);
    }

    /**
     * http get请求
     */
    public Observable<BaseRepons<T>> doGetObservable(CallBack<T> callBack) {
        parseParams();
        LoggerUtil.e(mParam.toString());
        // Non-empty params go as query-string pairs.
        return doObserver(mRetrofitService.getByQueryMapRx(getPathUrl(), mParam), callBack);
    }

    /**
     * http post请求
     */
    public Observable<BaseRepons<T>> doPostObservable(CallBack<T> rxJavaHttpCallBack) {
        parseParams();
        String parmas = JSON.toJSONString(mParam);
        LoggerUtil.json(parmas);
        // Params are sent as a JSON object body, e.g. {"page":1}.
        return doObserver(mRetrofitService.postByBodyRx(getPathUrl(), RequestBody.create(MediaType.parse(MEDIA_TYPE), parmas)), rxJavaHttpCallBack);
    }

    /**
     * http post请求
     */
    public Observable<BaseRepons<T>> doPostMapObservable(CallBack<T> callBack) {
        parseParams();
        String parmas = JSON.toJSONString(mParam);
        LoggerUtil.json(parmas);
        LoggerUtil.e(parmas);
        // Same params, sent as form-encoded fields instead of JSON.
        return doObserver(mRetrofitService.postByFieldMapRx(getPathUrl(), mParam), callBack);
    }

    public Observable<BaseRepons<T>> doPostStringAndMapObservable(CallBack<T> callBack) {
        // An empty string selects the query-only branch below.
        return doPostStringAndMapObservable("", callBack);
    }

    /**
     * http post请求
     */
    public Observable<BaseRepons<T>> doPostStringAndMapObservable(String items, CallBack<T> callBack) {
        Observable<String> observable;
        parseParams();
        LoggerUtil.e(items);
        // The items string is sent as the JSON body as it is; empty items send the map alone.
        String parmas = items;
        if (StringUtil.isEmpty(parmas)) {
            // postByMapRx puts the params in the URL query, not in the body.
            observable = mRetrofitService.postByMapRx(getPathUrl(), mParam);
        } else {
            observable = mRetrofitService.postByBodyAndMapRx(getPathUrl(), mParam, RequestBody.create(MediaType.parse(MEDIA_TYPE), parmas));
        }

        return doObserver(observable, callBack);
    }

    private Observable<BaseRepons<T>> doObserver(Observable<String> cache, CallBack callBack) {
        Observable<BaseRepons<T>> rxObservable;
        // The lifecycle is bound only when a callback is given; a caller that subscribes itself
        // gets no automatic cancellation.
        if (lifecycleProvider != null && callBack != null) {
            try {
                boolean isActivity = lifecycleProvider instanceof Activity;
                // Any provider that is not an Activity is treated as a fragment and ended at
                // DESTROY_VIEW.
                LifecycleTransformer lifecycleTransformer = lifecycleProvider.bindUntilEvent(isActivity ? ActivityEvent.DESTROY : FragmentEvent.DESTROY_VIEW);
                cache = cache.subscribeOn(Schedulers.io()).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggerUtil.e("life destroy cancel request " + getPathUrl());
                    }
                }).compose(lifecycleTransformer);
            } catch (Exception e) {
                // A binding failure is only logged; the request still runs, unbound.
                LoggerUtil.e(e);
            }
        }

        rxObservable = cache.map(new Function<String, BaseRepons<T>>() {
            @Override
            public BaseRepons<T> apply(String source) throws Exception {
                // Runs once per reply. With mIsNeedLogin set, the result is always error -1 with
                // response "{}". A successful envelope has its rows string parsed into mType
                // items. On failure, code -202 posts a BusEvent and keeps "{}", while any other
                // code is copied into the error together with the raw source.
                BaseRepons result = JSON.parseObject(source, BaseRepons.class);
                String errorResponse = "{}";
                String responseMsg = result.getMsg();
                int responseCode = -202;//要登录，服务器返回默认是-202
                if (mIsNeedLogin) {//检测到用户未登录，判定为登录错误
                    responseCode = -1;
                } else {
                    if (result.isSuccess()) {
                        String rows = JSON.parseObject(source).getString("rows");
                        List rowsArray = new ArrayList();
                        boolean isCode = true;
                        if (!StringUtil.isEmpty(rows)) {
                            // isCode ends true when rows is missing or parses to an empty list.
                            List jsonarray = JSON.parseArray(rows, (Class) mType);
                            isCode = StringUtil.isEmpty(jsonarray);
                            rowsArray.addAll(jsonarray);
                            result.setRows(rowsArray);
                        }
                        // List callers get the envelope as it is, even with no rows.
                        if (mIsList) {
                            return result;
                        }
                        if (isCode) {
                            // No rows: data becomes a fresh instance built through the no-argument
                            // constructor of mType.
                            result.setData(((Class) mType).newInstance());
                            return result;
                        }
                        if (!StringUtil.isEmpty(rowsArray)) {
                            // For rows holding two objects, data is the first while rows keeps
                            // both.
                            result.setData(result.getRows().get(0));
                            return result;
                        }
                        responseMsg = "服务器返回数据错误";
                    }
                    if (result.getCode() == -202) {
                        //登录失效，通知重新登录
                        EventBusUtil.sendEvent(new BusEvent(-202));
                        responseMsg = "登录失效，请重新登录";
                    } else {
                        responseCode = result.getCode();
                        errorResponse = source;
                    }
                }
                RequestErrorException error = new RequestErrorException(responseCode, responseMsg);
                if (!StringUtil.isEmpty(errorResponse)) {
                    error.setResponse(errorResponse);
                }
                // Throwing inside map ends the stream through onError, so subscribers receive the
                // RequestErrorException there.
                throw error;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // Retrofit observables are cold, so subscribing again to the returned observable after a
        // callback was given sends a second request.
        if (callBack != null) {
            if (!mIsNeedLogin) {

                rxObservable.subscribe(callBack);
            } else {
                // The result of setNeedLogin is used as the subscriber, marked with the true login
                // flag.
                rxObservable.subscribe(callBack.setNeedLogin(mIsNeedLogin));
            }
        }
        return rxObservable;
    }

    /**
     * Skips parseParams, so empty values are sent and nothing is signed, and the whole body is
     * parsed as T rather than as an envelope. The lifecycle is bound whenever a provider exists,
     * and nothing is subscribed here.
     */
    public Observable<T> doGetOtherBaseUrl() {
        Observable<T> tObservable;
        Observable<String> observable = mRetrofitService.getByQueryMapRx(getPathUrl(), mParam);
        if (lifecycleProvider != null) {
            try {
                boolean isActivity = lifecycleProvider instanceof Activity;
                LifecycleTransformer lifecycleTransformer = lifecycleProvider.bindUntilEvent(isActivity ? ActivityEvent.DESTROY : FragmentEvent.DESTROY_VIEW);
                observable = observable.subscribeOn(Schedulers.io()).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggerUtil.e("life destroy cancel request " + getPathUrl());
                    }
                }).compose(lifecycleTransformer);
            } catch (Exception e) {
                LoggerUtil.e(e);
            }
        }
        tObservable = observable.map(new Function<String, T>() {
            @Override
            public T apply(String body) throws Exception {
                return JSON.parseObject(body, mType);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return tObservable;
    }

    /**
     * 通用处理错误类
     *
     * @param e
     */
    public RequestErrorException parseError(Throwable e) {
        // 如果是自己封装过的请求异常，则直接返回
        if (e instanceof RequestErrorException) {
            return (RequestErrorException) e;
        }

        // Retrofit HTTP status errors from either adapter package map to 10000; other throwables
        // take their code from ExceptionUtil, and any code without a case below falls back to the
        // generic message.
        int code;
        String msg;

        // 网络异常
        if (e instanceof HttpException || e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            code = 10000;
            msg = "网络错误";
        } else {
            code = ExceptionUtil.getExceptionCode(e);
            if (code == 10002) {
                msg = "服务器错误";
            } else if (code == 10004) {
                msg = "解析错误";
            } else if (code == 10005) {
                msg = "网络连接错误";
            } else if (code == 10006) {
                msg = "网络连接超时";
            } else {
                msg = "操作出错了，请稍候再试。";
            }
        }

        // Only errors built here are logged; a RequestErrorException passed in returns earlier
        // without logging.
        LoggerUtil.e(e);
        return new RequestErrorException(code, msg);
    }

    private void parseParams() {
        // Removing through the iterator keeps the loop from failing with
        // ConcurrentModificationException; a value StringUtil treats as empty is dropped together
        // with its key.
        Iterator<String> iterator = mParam.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = mParam.get(key);
            if (StringUtil.isEmpty(value)) {
                iterator.remove();
            }
        }
        //签名
        if (!mNeedSign) {
            return;
        }
        // The timestamp is in seconds; the month and day of the same instant, as four digits in
        // the default time zone, are appended to the salt.
        long timeMillis = System.currentTimeMillis();
        String otherString = new SimpleDateFormat("MMdd").format(new Date(timeMillis));
        LoggerUtil.e("MMdd = " + otherString);
        mParam.put("timestamp", timeMillis / 1000);
        try {
            // SignUtil receives mParam with timestamp already in it; on IOException the request
            // goes out with timestamp but without Signature.
            String signature = SignUtil.getSignature(mParam, "YOUR_SIGN_SALT" + otherString);
            mParam.put("Signature", signature);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Walks up the superclass chain to the first parameterized supertype and returns its first
     * type argument, or null at Object. Example: for class UserTask extends HttpTask<User>, and
     * also for a non-generic subclass of UserTask, the result is User.
     */
    public Type getGenericPara(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            return types[0];
        } else {
            if (clazz == Object.class) {
                return null;
            }
            return getGenericPara(clazz.getSuperclass());
        }
    }

    /**
     * Same walk over interfaces, but only the first declared interface of each class is checked.
     */
    public Type getGenericInterfacesPara(Class clazz) {
        Type[] type = clazz.getGenericInterfaces();
        if (type != null && type.length > 0 && type[0] instanceof ParameterizedType) {
            Type genType = type[0];
            Type[] types = ((ParameterizedType) genType).getActualTypeArguments();
            return types[0];
        } else {
            if (clazz == Object.class) {
                return null;
            }
            return getGenericInterfacesPara(clazz.getSuperclass());
        }
    }

    /**
     * Uses the upload Retrofit and url as given, ignoring getPathUrl and mParam, so nothing is
     * cleaned or signed. keyParams must not be null, and each value becomes text via
     * String.valueOf, so a null value is sent as the text null.
     */
    public Observable<BaseRepons<T>> upLoad(String url, File file, Map<String, Object> keyParams, ProgressListener progressListener, CallBack callBack) {
        //创建RequestBody，把file封装进入
        RequestBody requestFile = new ProgressRequestBody(RequestBody.create(MediaType.parse("multipart/form-data"), file), progressListener);
        //创建MultipartBody.Part，
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName()), requestFile);
        //创建RetrofitService
        RetrofitService retrofitService = RetrofitRequest.getUpload().create(RetrofitService.class);
        Map<String, RequestBody> fileParams = new HashMap();
        Set<String> keys = keyParams.keySet();
        for (String key : keys) {
            RequestBody value = toRequestBody(String.valueOf(keyParams.get(key)));
            fileParams.put(key, value);
        }
        //最后执行异步方法

        return doObserver(retrofitService.postByFileRx(url, part, fileParams), callBack);
    }

    public RequestBody toRequestBody(String value) {
        // Used for each upLoad field so that plain values go as text parts.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

}
