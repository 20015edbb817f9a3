/*
 * An icon-font text view that shows one icon and color when mPriseOn is true and another pair when
 * it is false. setPriseOn applies the state at once and clears any running scale animation.
 * setPriseOnAnim does the same and, when turning on, pulses the view to 1.4 times its size and
 * back in two steps.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 点赞图标:点赞/未点赞显示不同的图标与颜色,点赞时可带缩放动画
 */
public class IconAnimTextView extends IconTextView {
    /**
     * The length of each pulse step in ms, so a full pulse takes 300 ms.
     */
    private static final long ANIM_DURATION = 150;

    private CharSequence mIconOn;
    private CharSequence mIconOff;
    private int mColorOn;
    private int mColorOff;
    /**
     * False at first, so the constructor shows the off icon and color.
     */
    private boolean mPriseOn;

    /**
     * @param iconOn   点赞的图标
     * @param iconOff  未点赞的图标
     * @param colorOn  点赞的颜色
     * @param colorOff 未点赞的颜色
     * @param iconSize 图标大小(px),小于等于0时使用默认大小
     */
    public IconAnimTextView(Context context, CharSequence iconOn, CharSequence iconOff, int colorOn, int colorOff, float iconSize) {
        super(context);
        mIconOn = iconOn;
        // A null off icon falls back to the on icon, so only the color tells the two states apart.
        mIconOff = iconOff == null ? iconOn : iconOff;
        mColorOn = colorOn;
        mColorOff = colorOff;
        setGravity(Gravity.CENTER);
        if (iconSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        }
        updateIcon();
    }

    /**
     * 设置点赞的图标
     */
    public void setLikeIcon(CharSequence likeIcon) {
        mIconOn = likeIcon;
        updateIcon();
    }

    public void setPriseOn(boolean priseOn) {
        mPriseOn = priseOn;
        // Cancelling and resetting the scale keeps a quick toggle from leaving the view enlarged
        // mid-pulse.
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        updateIcon();
    }

    /**
     * 同{@link #setPriseOn},点赞时图标先放大再还原
     */
    public void setPriseOnAnim(final boolean priseOn) {
        setPriseOn(priseOn);
        if (priseOn) {
            // The end action starts the second step, so the shrink back to 1x begins only after
            // the grow finishes.
            animate().scaleX(1.4f).scaleY(1.4f).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    animate().scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION).start();
                }
            }).start();
        }
    }

    private void updateIcon() {
        setText(mPriseOn ? mIconOn : mIconOff);
        setTextColor(mPriseOn ? mColorOn : mColorOff);
    }
}
