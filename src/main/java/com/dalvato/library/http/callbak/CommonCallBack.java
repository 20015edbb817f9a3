/*
 * Observer for responses delivered as plain values, without the BaseRepons envelope. onNext calls
 * onFinish, then onSuccess with the value. onError calls onFinish, then parseError, which turns
 * the throwable into a code and message for onFail. An optional Disposable list receives each
 * subscription so its owner can dispose them together.
 */
package com.dalvato.library.http.callbak;

import com.alibaba.fastjson.JSON;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.RequestErrorException;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.ExceptionUtil;
import com.dalvato.library.utils.LoggerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.HttpException;

public abstract class CommonCallBack<T> implements Observer<T> {

    public List<Disposable> mDisposables;

    /**
     * Leaves mDisposables null, so onSubscribe records nothing.
     */
    public CommonCallBack() {

    }

    public CommonCallBack(List<Disposable> disposables) {
        this.mDisposables = disposables;
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFail(int code, String msg);

    protected abstract void onFinish();

    @Override
    public void onSubscribe(Disposable d) {
        if (mDisposables != null) {
            mDisposables.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        // An exception thrown by onFinish or onSuccess is only printed. Unlike CallBack, it never
        // reaches parseError or onFail.
        try {
            onFinish();
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            onFinish();
            parseError(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * A RequestErrorException keeps its code. For 500, the message comes from the body envelope,
     * and envelope code -202 also posts BusEvent(-202). HttpException from either adapter gives
     * 10000. Other throwables get an ExceptionUtil code with a matching fixed message. The
     * throwable is logged last.
     */
    public void parseError(Throwable e) {
        if (e instanceof RequestErrorException) {
            RequestErrorException err = (RequestErrorException) e;
            if (err.getCode() == 500) {
                BaseRepons baseRepons = null;
                try {
                    // Any exception, not only a JSON one, is caught here and leaves baseRepons
                    // null, so the original message is kept.
                    baseRepons = JSON.parseObject(err.getResponse(), BaseRepons.class);
                } catch (Exception parseException) {
                    parseException.printStackTrace();
                }
                //登录失败
                if (baseRepons == null) {
                    // Body is empty or not JSON: keep the exception's own message.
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
}
