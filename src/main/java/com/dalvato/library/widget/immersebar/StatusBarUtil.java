/*
 * Static helpers that change an activity's window: dark or light status bar text on API 23 and up,
 * a plain or darkened status bar color on API 21 and up, and a transparent status bar with content
 * drawn beneath it. The transparent mode also adds a translucent black view sized to the status
 * bar, and can push a given view down by the status bar's height. On lower API levels the methods
 * do nothing, or return false.
 */
package com.dalvato.library.widget.immersebar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalvato.library.R;

/**
 * 状态栏工具类：状态栏颜色、透明沉浸、状态栏文字深浅
 */
public class StatusBarUtil {
    /** 沉浸时叠在状态栏上的半透明黑色的默认透明度 */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * 设置状态栏文字为深色（dark 为 true）或浅色。6.0 以下系统不支持，返回 false。
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags and changing one bit keeps the other flags, such as layout
        // fullscreen, in place.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // LIGHT_STATUS_BAR makes the status bar icons and text dark.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /**
     * 设置状态栏颜色（5.0 以上）
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds, with translucent status cleared,
            // for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 设置状态栏颜色，并叠加透明度为 statusBarAlpha（0-255）的黑色使其略深
     */
    public static void setColorForBaseActivity(Activity activity, int color, int statusBarAlpha) {
        // With color 0xFF1B82D2 and alpha 112, the result is 0xFF0F4976.
        setStatusBarColor(activity, calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 状态栏透明、内容延伸到状态栏下（首页图片顶到屏幕顶部的界面用），状态栏上叠默认半透明黑色；
     * needOffsetView 不为 null 时给它加上状态栏高度的上边距，避免被状态栏挡住。
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets the same as the bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ViewGroup decorView = (ViewGroup) decor;
        // Looked up by id, so repeated calls reuse one fake view instead of stacking new ones.
        View fakeView = decorView.findViewById(R.id.status_bar_util_fake_view);
        if (fakeView == null) {
            fakeView = new View(activity);
            fakeView.setId(R.id.status_bar_util_fake_view);
            // The height is fixed from getStatusBarHeight when the view is first created.
            decorView.addView(fakeView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        fakeView.setVisibility(View.VISIBLE);
        fakeView.setBackgroundColor(Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0));

        // The tag marks a view that has already been offset, so repeated calls never add the
        // height twice. Views whose layout params are not MarginLayoutParams are left as they are.
        if (needOffsetView != null && needOffsetView.getTag(R.id.status_bar_util_offset_tag) == null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin + getStatusBarHeight(activity), lp.rightMargin, lp.bottomMargin);
            needOffsetView.setTag(R.id.status_bar_util_offset_tag, true);
            needOffsetView.requestLayout();
        }
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Activity activity) {
        // Looks up the system's status_bar_height dimen by name and returns 0 when that resource
        // is missing.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 在 color 上叠加 alpha（0-255）的黑色
     */
    private static int calculateStatusColor(int color, int alpha) {
        // An alpha of 0 or less returns color unchanged, including its own alpha; otherwise the
        // result is always fully opaque.
        if (alpha <= 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded. For alpha 112 the factor is about
        // 0.561, so red 27 becomes 15, green 130 becomes 73 and blue 210 becomes 118.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(0xff, red, green, blue);
    }
}
