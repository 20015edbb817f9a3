/*
 * On each global layout pass of the content's first child, measures the height from the top of
 * android.R.id.content to the bottom of the visible window frame. When that height changes and
 * more than a quarter of the content is hidden, the child's layout height is set to it; otherwise
 * the child goes back to MATCH_PARENT. The instance is stored as a tag on the child, and that tag
 * stops a second fixer from attaching.
 */
package com.dalvato.library.utils.softkeyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalvato.library.R;

/**
 * 全屏（透明状态栏）界面里 adjustResize 不起作用，软键盘会盖住输入框。
 * 这里监听可见区域变化：键盘弹出时把内容高度缩到键盘上沿，收起时恢复铺满。
 * 在 setContentView 之后调用 assistActivity(activity)。
 */
public class SoftKeyboardFixerForFullscreen {

    private final View mContent;
    private final View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always gets past the equality check.
     */
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Called before setContentView, or with an empty content view, it does nothing.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View child = content.getChildAt(0);
        // 同一个布局只挂一次监听，setContentView 重复调用时不会叠加
        if (child.getTag(R.id.soft_keyboard_fixer_tag) instanceof SoftKeyboardFixerForFullscreen) {
            return;
        }
        child.setTag(R.id.soft_keyboard_fixer_tag, new SoftKeyboardFixerForFullscreen(content, child));
    }

    private SoftKeyboardFixerForFullscreen(View content, View childOfContent) {
        mContent = content;
        mChildOfContent = childOfContent;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skipping unchanged heights also ends the loop: requestLayout triggers another global
        // layout, where the height now matches.
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        mUsableHeightPrevious = usableHeightNow;
        int fullHeight = mContent.getHeight();
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        if (params == null || fullHeight <= 0) {
            return;
        }
        // Example: content height 1920 and usable height 1100 give a difference of 820, which is
        // above 480, so the child becomes 1100 tall. A usable height of 1800 gives 120, so the
        // child returns to MATCH_PARENT.
        int heightDifference = fullHeight - usableHeightNow;
        // 可见区域少了超过四分之一，认为是软键盘弹出
        int newHeight = heightDifference > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        if (params.height != newHeight) {
            params.height = newHeight;
            mChildOfContent.requestLayout();
        }
    }

    /**
     * 内容区顶部到可见区域底部的高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        mContent.getLocationOnScreen(location);
        // location[1] is the content's top on screen; subtracting it from the visible frame's
        // bottom gives the usable height in px.
        return r.bottom - location[1];
    }
}
