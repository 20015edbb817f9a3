/*
 * RxJava Observer for requests that answer with a BaseRepons envelope. Each emission first calls
 * onFinish, then goes to onSuccess or onFail depending on the login flag and the envelope's
 * success state. Stream errors and exceptions thrown inside onSuccess both pass through
 * parseError, which maps the throwable to a code and message for onFail. When a caller supplies a
 * Disposable list, each subscription is added to it so the owner can dispose them together.
 */
package com.dalvato.library.http.callbak;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.RequestErrorException;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.ExceptionUtil;
import com.dalvato.library.utils.LoggerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import retrofit2.HttpException;

public abstract class CallBack<T> implements Observer<BaseRepons<T>> {

    List<Disposable> mDisposable;
    public boolean isNeedLogin = false;

    public CallBack() {
        this(null);
    }

    public CallBack(List<Disposable> mDisposable) {
        this.mDisposable = mDisposable;
    }

    protected abstract void onSuccess(BaseRepons<T> baseRepons);

    protected abstract void onFail(int code, String msg);

    protected abstract void onFinish();

    /**
     * The list belongs to the caller. With the no-argument constructor it is null and nothing is
     * recorded.
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (mDisposable != null) {
            mDisposable.add(d);
        }
    }

    /**
     * Walks up the class chain to the first parameterized superclass and returns its first type
     * argument. For example, an anonymous subclass of ObjectCallBack<User> yields User. Reaching
     * Object without finding one returns null.
     */
    public Type getGenericPara(Class clazz) {
        Type superClass = clazz.getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            return ((ParameterizedType) superClass).getActualTypeArguments()[0];
        } else {
            if (clazz == Object.class) {
                return null;
            }
            return getGenericPara(clazz.getSuperclass());
        }
    }

    @Override
    public void onNext(BaseRepons<T> baseRepons) {
        // onFinish runs before every outcome, including the login short-circuit, so each emission
        // triggers it once.
        onFinish();

        // While the flag is set, every response is reported to onFail with code 0 and an empty
        // message, whatever the body holds.
        if (isNeedLogin()) {
            onFail(0, "");
            return;
        }
        if (baseRepons.isSuccess()) {
            // An exception from a subclass's onSuccess is reported through the same mapping as a
            // network error.
            try {
                onSuccess(baseRepons);
            } catch (Exception e) {
                parseError(e);
            }
        } else {
            // A failed envelope with code 999 produces no callback at all. Every other failing
            // code reaches onFail and is logged.
            if (baseRepons.getCode() != 999) {
                onFail(baseRepons.getCode(), baseRepons.getMsg());
                LoggerUtil.e(baseRepons.toString());
            }
        }
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public CallBack<T> setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
        return this;
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions thrown by onFinish or by the subclass's onFail are caught and printed, so
        // they do not escape the observer.
        try {
            onFinish();
            parseError(e);
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    /**
     * A RequestErrorException keeps its own code, and only code 500 gets its message rewritten. An
     * HttpException from either Retrofit adapter becomes code 10000. Any other throwable gets its
     * code from ExceptionUtil and a fixed message, with a generic message for unlisted codes.
     * Every path logs the throwable after onFail.
     */
    public void parseError(Throwable e) {
        if (e instanceof RequestErrorException) {
            RequestErrorException err = (RequestErrorException) e;
            // The stored 500 body is read as an envelope. Envelope code -202 sets a fixed message
            // and posts BusEvent(-202). Any other envelope code replaces the message with the
            // envelope's msg.
            if (err.getCode() == 500) {
                BaseRepons baseRepons = null;
                try {
                    baseRepons = JSON.parseObject(err.getResponse(), BaseRepons.class);
                } catch (JSONException ignored) {
                }
                //登录失败
                if (baseRepons == null) {
                    // An empty or non-JSON body keeps the exception's own message.
                } else if (baseRepons.getCode() == -202) {
                    err.setMessage("登录失效，请重新登录");
                    BusEvent busEvent = new BusEvent(-202);
                    EventBusUtil.sendEvent(busEvent);
                } else {
                    err.setMessage(baseRepons.getMsg());
                }
            }
            onFail(err.getCode(), err.getMessage());
        } else if (e instanceof HttpException || e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            onFail(10000, "网络错误");
        } else {
            int code = ExceptionUtil.getExceptionCode(e);
            String msg;
            if (code == 10006) {
                msg = "网络连接超时";
            } else if (code == 10005) {
                msg = "网络连接错误";
            } else if (code == 10004) {
                msg = "解析错误";
            } else if (code == 10002) {
                msg = "服务器错误";
            } else {
                msg = "操作出错了，请稍候再试。";
            }
            onFail(code, msg);
        }
        LoggerUtil.e(e);
    }


    @Override
    public void onComplete() {

    }


    /**
     * Returns true if the text parses as a JSON object or, failing that, as a JSON array. Only
     * JSONException counts as a parse failure here.
     */
    public static final boolean isJSONValid(String text) {
        try {
            JSONObject.parseObject(text);
        } catch (JSONException ex) {
            try {
                JSONObject.parseArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

}
