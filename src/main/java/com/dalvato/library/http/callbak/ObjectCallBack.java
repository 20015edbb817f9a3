/*
 * Adapts CallBack for single-object responses by passing a successful envelope's data, code and
 * message to the three-argument onSuccess that subclasses implement.
 */
package com.dalvato.library.http.callbak;

import com.dalvato.library.bean.BaseRepons;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class ObjectCallBack<T> extends CallBack<T> {

    public ObjectCallBack() {
    }

    public ObjectCallBack(List<Disposable> mDisposable) {
        super(mDisposable);
    }

    @Override
    protected void onSuccess(BaseRepons<T> baseRepons) {
        this.onSuccess(baseRepons.getData(), baseRepons.getCode(), baseRepons.getMsg());
    }

    protected abstract void onSuccess(T data, int code, String msg);

}
