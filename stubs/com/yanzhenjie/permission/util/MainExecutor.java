/*
 * Stand-in for AndPermission 1.x's com.yanzhenjie.permission.util.MainExecutor, which is not in the
 * served AndPermission 2.0.2: runs tasks on the main thread.
 */
package com.yanzhenjie.permission.util;

import android.os.Handler;
import android.os.Looper;

public class MainExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread after delayed ms.
     */
    public void postDelayed(Runnable runnable, long delayed) {
        HANDLER.postDelayed(runnable, delayed);
    }
}
