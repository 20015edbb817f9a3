/*
 * Stand-in for AgentWeb (Justson, com.just.agentweb.PreAgentWeb), which is not served: the step
 * between createAgentWeb() and go(url).
 */
package com.just.agentweb;

import android.text.TextUtils;

public class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    /**
     * The WebView settings are applied on creation, so this only returns itself.
     */
    public PreAgentWeb ready() {
        return this;
    }

    /**
     * Loads the url (if any) and returns the AgentWeb.
     */
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
        return mAgentWeb;
    }
}
