// Stand-in for SmartTable (com.bin.david.form, not served): the library's log helper.
package com.bin.david.form.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "SmartTable";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
