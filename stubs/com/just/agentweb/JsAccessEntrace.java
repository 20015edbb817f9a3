/*
 * Stand-in for AgentWeb (Justson, com.just.agentweb.JsAccessEntrace), which is not served.
 */
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Calls JavaScript functions of the page.
 */
public class JsAccessEntrace {

    private final WebView mWebView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    /**
     * Calls method('param1','param2',...) in the page.
     */
    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }

    /**
     * Calls method('param1',...) in the page; the callback gets the result (as JSON). Runs on the
     * main thread.
     */
    public void quickCallJs(String method, final ValueCallback<String> callback, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append('\'').append(escape(params[i])).append('\'');
        }
        js.append(')');
        final String script = js.toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mWebView.evaluateJavascript(script, callback);
        } else {
            mHandler.post(() -> mWebView.evaluateJavascript(script, callback));
        }
    }

    /**
     * Escapes a value for a single-quoted JavaScript string, so the page gets it unchanged.
     */
    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
