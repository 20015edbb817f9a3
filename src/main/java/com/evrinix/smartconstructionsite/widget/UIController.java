/*
 * Extends AgentWeb's base UI controller, logging each message it shows on top of the default
 * handling, while item-select prompts get only the inherited behaviour.
 */
package com.evrinix.smartconstructionsite.widget;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {


    private Activity mActivity;

    public UIController(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        // Logs after the base handling; TAG is not declared here, so it comes from the superclass.
        Log.i(TAG, "message:" + message);
    }

    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {
        super.onSelectItemsPrompt(view, url, items, callback);


    }
}
