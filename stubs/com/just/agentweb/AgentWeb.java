/*
 * Stand-in for AgentWeb (Justson, com.just.agentweb.AgentWeb), which is not served: a small wrapper
 * around android.webkit.WebView with the builder chain this project calls. The page is loaded in a
 * real WebView added to the given parent.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Usage: AgentWeb.with(activity).setAgentWebParent(parent, lp).closeIndicator()...createAgentWeb()
 * .ready().go(url).
 */
public class AgentWeb {

    /**
     * STRICT_CHECK only lets objects with @JavascriptInterface methods be added to the page.
     */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final WebLifeCycle mWebLifeCycle;
    private final JsAccessEntrace mJsAccessEntrace;
    private final IUrlLoader mUrlLoader;

    private AgentWeb(CommonBuilder builder) {
        mWebView = new WebView(builder.mActivity);
        initWebView(builder);
        // The WebView is added straight to the given parent. The AgentWeb library instead wraps it
        // in a layout of its own together with its progress indicator.
        builder.mParent.addView(mWebView, builder.mLayoutParams != null ? builder.mLayoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mJsInterfaceHolder = new JsInterfaceHolder(mWebView, builder.mSecurityType);
        mWebLifeCycle = new WebLifeCycle(mWebView);
        mJsAccessEntrace = new JsAccessEntrace(mWebView);
        mUrlLoader = new IUrlLoader(mWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(final CommonBuilder builder) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setWebChromeClient(builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient());
        if (builder.mWebViewClient != null) {
            mWebView.setWebViewClient(builder.mWebViewClient);
        } else {
            // Web pages load inside the view; other schemes (tel:, weixin:, ...) go to an app
            // unless interceptUnkownUrl() was called.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    String scheme = uri.getScheme();
                    if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                            || "about".equals(scheme) || "javascript".equals(scheme)) {
                        return false;
                    }
                    if (!builder.mInterceptUnknownUrl) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            view.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            // no app handles it
                        }
                    }
                    return true;
                }
            });
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public WebView getWebView() {
        return mWebView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public IUrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public static class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        /**
         * The WebView is added to this parent with these layout params.
         */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            CommonBuilder builder = new CommonBuilder(mActivity);
            builder.mParent = parent;
            builder.mLayoutParams = lp;
            return new IndicatorBuilder(builder);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        /**
         * No progress bar over the page (the stand-in shows none anyway).
         */
        public CommonBuilder closeIndicator() {
            return mBuilder;
        }
    }

    public static class CommonBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        private boolean mInterceptUnknownUrl;

        CommonBuilder(Activity activity) {
            mActivity = activity;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        /**
         * A client given here takes over all URL handling.
         */
        public CommonBuilder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        /**
         * URLs that are not web pages are not handed to other apps.
         */
        public CommonBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        /**
         * Creates the WebView and adds it to the parent.
         */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
