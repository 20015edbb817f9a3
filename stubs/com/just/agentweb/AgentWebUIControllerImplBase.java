/*
 * Stand-in for AgentWeb (Justson, com.just.agentweb.AgentWebUIControllerImplBase), which is not
 * served: the base of the app's UIController, with the members it overrides.
 */
package com.just.agentweb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

/**
 * UI the web page asks for.
 */
public class AgentWebUIControllerImplBase {

    protected String TAG = getClass().getSimpleName();

    public AgentWebUIControllerImplBase() {
    }

    /**
     * A message for the user; logged.
     */
    public void onShowMessage(String message, String from) {
        // The library shows the message to the user; this stub only logs it.
        Log.i(TAG, "onShowMessage from " + from + ": " + message);
    }

    /**
     * Lets the user pick one of the items; the callback gets a Message whose what is the chosen
     * index, or -1 when the dialog is cancelled.
     */
    public void onSelectItemsPrompt(WebView view, String url, String[] items, final Handler.Callback callback) {
        new AlertDialog.Builder(view.getContext())
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.handleMessage(Message.obtain(null, which));
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.handleMessage(Message.obtain(null, -1));
                    }
                })
                .show();
    }
}
