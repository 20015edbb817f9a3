/*
 * Stand-in for AgentWeb (Justson, com.just.agentweb.WebLifeCycle), which is not served.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Passes the host's lifecycle on to the WebView.
 */
public class WebLifeCycle {

    private final WebView mWebView;

    WebLifeCycle(WebView webView) {
        mWebView = webView;
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    /**
     * Stops loading, takes the WebView out of its parent and destroys it.
     */
    public void onDestroy() {
        mWebView.stopLoading();
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
