/*
 * Returns the display width in pixels from the context's current display metrics.
 */
package com.dalvato.library.utils;

import android.content.Context;

/**
 * 屏幕信息工具类
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
