/*
 * Stand-in for AgentWeb (Justson, com.just.agentweb.JsInterfaceHolder), which is not served.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Adds Java objects to the page's JavaScript.
 */
public class JsInterfaceHolder {

    private static final String TAG = "JsInterfaceHolder";
    private final WebView mWebView;
    private final AgentWeb.SecurityType mSecurityType;

    JsInterfaceHolder(WebView webView, AgentWeb.SecurityType securityType) {
        mWebView = webView;
        mSecurityType = securityType;
    }

    /**
     * The object is reachable from JavaScript as window[name]. Under STRICT_CHECK an object with no
     * @JavascriptInterface method is refused.
     */
    @SuppressLint("JavascriptInterface")
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (mSecurityType == AgentWeb.SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
            Log.e(TAG, name + ": no @JavascriptInterface method, not added");
            return this;
        }
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }
}
