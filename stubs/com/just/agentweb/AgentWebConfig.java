/*
 * Stand-in for AgentWeb (Justson, com.just.agentweb.AgentWebConfig), which is not served; only the
 * member this project calls.
 */
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {

    /**
     * Sets a cookie ("name=value") for the url in the WebView cookie store, before pages load.
     */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }
}
