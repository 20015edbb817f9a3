/*
 * Shows a count as text, colored by liked state. setCount updates at once and clears any
 * animation. setCountAnim slides the old number out, swaps in the new values at the midpoint, then
 * slides the new number in from the opposite side, each half taking 150 ms.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 点赞数:点赞/未点赞显示不同颜色,数量变化时可带滚动动画
 */
public class LikeNumTextView extends AppCompatTextView {
    private static final long ANIM_DURATION = 150;

    private int mCount;
    private int mTextOnColor;
    private int mTextOffColor;
    /**
     * False at first, so the constructor uses the off color.
     */
    private boolean mPriseOn;

    /**
     * @param count        点赞数
     * @param textOnColor  点赞的颜色
     * @param textOffColor 未点赞的颜色
     * @param textSize     字体大小(px),小于等于0时使用默认大小
     */
    public LikeNumTextView(Context context, int count, int textOnColor, int textOffColor, float textSize) {
        super(context);
        mCount = count;
        mTextOnColor = textOnColor;
        mTextOffColor = textOffColor;
        setGravity(Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
        if (textSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        update();
    }

    public void setTextOnColor(int textOnColor) {
        mTextOnColor = textOnColor;
        update();
    }

    public void setTextOffColor(int textOffColor) {
        mTextOffColor = textOffColor;
        update();
    }

    public void setCount(int count, boolean priseOn) {
        // Cancelling and resetting translation and alpha keeps a half-run slide from leaving the
        // number shifted or faded.
        animate().cancel();
        setTranslationY(0);
        setAlpha(1f);
        mCount = count;
        mPriseOn = priseOn;
        update();
    }

    /**
     * 同{@link #setCount},旧数字向上(减少时向下)移出,新数字移入
     */
    public void setCountAnim(final int count, final boolean priseOn) {
        // An unchanged count gets no slide, only the state and color update.
        if (count == mCount) {
            setCount(count, priseOn);
            return;
        }
        animate().cancel();
        // Uses the view height, or the text size before layout, as the slide distance; the
        // distance is negative (upwards) when the count grows. With height 40 going from 5 to 6,
        // the old number moves to -40, and the new one starts at +40 and rises to 0.
        final float distance = (getHeight() > 0 ? getHeight() : getTextSize()) * (count > mCount ? -1 : 1);
        animate().translationY(distance).alpha(0f).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The new values are stored only at the midpoint, so a call made during the first
                // half still compares against the old count.
                mCount = count;
                mPriseOn = priseOn;
                update();
                setTranslationY(-distance);
                animate().translationY(0).alpha(1f).setDuration(ANIM_DURATION).start();
            }
        }).start();
    }

    private void update() {
        setText(String.valueOf(mCount));
        setTextColor(mPriseOn ? mTextOnColor : mTextOffColor);
    }
}
