/*
 * Adapts CallBack for list responses by passing a successful envelope's rows, total, code and
 * message to the list-based onSuccess that subclasses implement.
 */
package com.dalvato.library.http.callbak;

import com.dalvato.library.bean.BaseRepons;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class ArrayCallBack<T> extends CallBack<T> {
    public ArrayCallBack() {
    }

    public ArrayCallBack(List<Disposable> mDisposable) {
        super(mDisposable);
    }

    @Override
    protected void onSuccess(BaseRepons<T> baseRepons) {
        this.onSuccess(baseRepons.getRows(), baseRepons.getTotal(), baseRepons.getCode(), baseRepons.getMsg());
    }

    protected abstract void onSuccess(List<T> datas, int total, int code, String msg);
}
