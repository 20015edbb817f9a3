/*
 * Requests a token from the "Ys7/getAccessToken" path with no parameters, and reads the response
 * data as a String.
 */
package com.evrinix.smartconstructionsite.http.task;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;

/**
 * 获取accessToken
 */
public class GetAccessTokenTask extends HttpTask<String> {
    public GetAccessTokenTask(LifecycleProvider mLifecycleProvider) {
        super(mLifecycleProvider);
    }

    @Override
    protected String getPathUrl() {
        return "Ys7/getAccessToken";
    }
}
