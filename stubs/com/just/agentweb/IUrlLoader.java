/*
 * Stand-in for AgentWeb (Justson, com.just.agentweb.IUrlLoader, an interface there), which is not
 * served.
 */
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Loads urls in the WebView.
 */
public class IUrlLoader {

    private final WebView mWebView;

    IUrlLoader(WebView webView) {
        mWebView = webView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
