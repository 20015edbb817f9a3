/*
 * Converts dp to pixels with the display density; e.g. 10 dp at density 2.75 is 27.5, which rounds
 * to 28.
 */
package com.dalvato.library.utils;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public class DimenUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
