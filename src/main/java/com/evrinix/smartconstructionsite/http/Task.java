/*
 * Wraps one HTTP request: the constructor copies the caller's parameters into the inherited mParam
 * map and keeps a path, which getPathUrl hands back to HttpTask.
 */
package com.evrinix.smartconstructionsite.http;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.HttpTask;

import java.util.Map;

public class Task<T> extends HttpTask<T> {

    private String mUrl;

    public Task(LifecycleProvider provider, BaseActivity activity, Map<String, Object> map, String url){
        super(provider);


        // With a null activity the inherited login flag keeps whatever value HttpTask gave it.
        if (activity!=null){
            mIsNeedLogin = activity.checkLogin();
        }
        mParam.putAll(map);
        mUrl = url;

    }
    @Override
    protected String getPathUrl() {
        return mUrl;
    }
}
