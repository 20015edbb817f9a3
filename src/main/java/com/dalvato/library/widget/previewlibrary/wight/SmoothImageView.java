/*
 * Image view that, given a thumbnail's screen rectangle, first shrinks and shifts itself onto that
 * rectangle and then animates back to its own laid-out size and place. transformIn defers the work
 * with post because it needs the view's measured size and screen position.
 */
package com.dalvato.library.widget.previewlibrary.wight;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 预览大图：打开时从缩略图所在的位置平滑放大到全屏
 */
public class SmoothImageView extends AppCompatImageView {

    private static final long DURATION = 300;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * 状态栏高度（px），缩略图的屏幕坐标要加上它才与预览窗口的坐标一致
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; 0 is returned when no such resource exists.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 从缩略图位置 thumbRect 展开到全屏；thumbRect 为空或尺寸为 0 时直接显示
     */
    public void transformIn(Rect thumbRect) {
        if (thumbRect == null || thumbRect.width() <= 0 || thumbRect.height() <= 0) {
            return;
        }
        post(() -> {
            if (getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Example: a 270x480 thumbnail over a 1080x1920 view gives 270/1080 = 0.25 and
            // 480/1920 = 0.25.
            float scaleX = (float) thumbRect.width() / getWidth();
            float scaleY = (float) thumbRect.height() / getHeight();
            // Pivot at the top-left corner so that, after scaling, the translation alone puts that
            // corner on the thumbnail's corner.
            setPivotX(0);
            setPivotY(0);
            setScaleX(scaleX);
            setScaleY(scaleY);
            setTranslationX(thumbRect.left - location[0]);
            setTranslationY(thumbRect.top - location[1]);
            // Back to scale 1 and translation 0 over 300 ms, ending at the normal layout.
            animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(DURATION).start();
        });
    }
}
