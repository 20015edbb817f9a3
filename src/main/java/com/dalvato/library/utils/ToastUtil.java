/*
 * Shows one short toast at a time from any thread. showToast switches to the main looper when
 * needed, and show and cancel share the class lock and the sToast field, so a new message cancels
 * the previous one.
 */
package com.dalvato.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类：同一时间只保留一个 Toast，新的提示替换旧的
 */
public class ToastUtil {
    private static Toast sToast;

    /**
     * 显示短提示，空文字不显示；可在任意线程调用
     */
    public static void showToast(Context context, final String msg) {
        if (context == null || StringUtil.isEmpty(msg)) {
            return;
        }
        // The application context is used so a pending or showing toast does not keep an Activity
        // referenced.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Toast.makeText needs a thread with a Looper, so background callers post to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(appContext, msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(appContext, msg);
                }
            });
        }
    }

    private static synchronized void show(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    /**
     * 取消正在显示的提示
     */
    public static synchronized void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
