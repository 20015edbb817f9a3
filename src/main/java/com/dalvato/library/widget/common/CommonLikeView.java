/*
 * Shows a like count as a horizontal row built in code, with an icon view followed by a count
 * view. The constructor reads sizes, icons, count and colors from XML attributes and passes them
 * to both child views. The like setters then update both children together and change the click
 * flag.
 */
package com.dalvato.library.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dalvato.library.R;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconAnimTextView;
import com.dalvato.library.widget.LikeNumTextView;

/**
 * 描述 : 点赞数
 */

public class CommonLikeView extends LinearLayout {
    private LikeNumTextView mLikeNumTextView;
    private IconAnimTextView mIconAnimTextView;

    private float mTextSize;//字体的大小
    private float mIconSize;//图标的大小
    private CharSequence mIconOn;//点赞的图标
    private CharSequence mIconOff;//没点赞的图标
    private int mCount;//点赞数量显示
    private int mInfoId;

    private int mTextOnColor;//点赞时的字体颜色、图标颜色
    private int mTextOffColor;//没点赞时的字体颜色、图标颜色
    private boolean mIsCanClick = true;

    public CommonLikeView(Context context) {
        this(context, null);
    }

    public CommonLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonLikeView);
        // Missing size attributes yield -1, which is passed unchanged to the child views.
        mTextSize = typedArray.getDimension(R.styleable.CommonLikeView_lnt_textSize, -1);
        mIconSize = typedArray.getDimension(R.styleable.CommonLikeView_lnt_iconSize, -1);
        mIconOn = typedArray.getText(R.styleable.CommonLikeView_lnt_text_on_icon);
        mIconOff = typedArray.getText(R.styleable.CommonLikeView_lnt_text_off_icon);
        // When no off icon is set, the on icon is used for both states, so the icon stays the same
        // and only its color changes.
        if (StringUtil.isEmpty(mIconOff)) {
            mIconOff = mIconOn;
        }
        mCount = typedArray.getInt(R.styleable.CommonLikeView_lnt_text_num, 0);

        // Without XML colors, the on and off states fall back to the two library color resources.
        mTextOnColor = typedArray.getColor(R.styleable.CommonLikeView_lnt_textOnColor,
                context.getResources().getColor(R.color.color_e54c3d));
        mTextOffColor = typedArray.getColor(R.styleable.CommonLikeView_lnt_textOffColor,
                context.getResources().getColor(R.color.color_666));

        // The icon view is added first with a 5dp left margin, so it sits to the left of the
        // count.
        mIconAnimTextView = new IconAnimTextView(context, mIconOn, mIconOff, mTextOnColor, mTextOffColor, mIconSize);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimenUtil.dip2px(context, 5);
        addView(mIconAnimTextView, params);

        // The count view gets 7dp on the left, leaving a gap after the icon, and 5dp on the right.
        mLikeNumTextView = new LikeNumTextView(context, mCount, mTextOnColor, mTextOffColor, mTextSize);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimenUtil.dip2px(context, 7);
        params.rightMargin = DimenUtil.dip2px(context, 5);
        addView(mLikeNumTextView, params);
    }

    public void setCanClick(boolean canClick) {
        mIsCanClick = canClick;
    }

    public void setLikeIcon(CharSequence likeIcon) {
        mIconAnimTextView.setLikeIcon(likeIcon);
    }

    /**
     * Only the count view gets the new color; the icon keeps the colors it was built with.
     */
    public void setTextOnColor(int textOnColor) {
        mLikeNumTextView.setTextOnColor(textOnColor);
    }

    public void setTextOffColor(int textOffColor) {
        mLikeNumTextView.setTextOffColor(textOffColor);
    }

    /**
     * Sets count and state without animation. The click flag becomes false once liked and true
     * when not liked, whatever setCanClick set earlier.
     */
    public void setLike(int count, boolean priseOn) {
        mLikeNumTextView.setCount(count, priseOn);
        mIconAnimTextView.setPriseOn(priseOn);
        mIsCanClick = !priseOn;
    }

    /**
     * Same as setLike, but both children use their animated setters, for a change the user sees
     * happen.
     */
    public void setListAnim(int countNew, boolean priseOn) {
        mLikeNumTextView.setCountAnim(countNew, priseOn);
        mIconAnimTextView.setPriseOnAnim(priseOn);
        mIsCanClick = !priseOn;
    }
}
