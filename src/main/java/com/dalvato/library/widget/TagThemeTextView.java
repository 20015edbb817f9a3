/*
 * A compound LinearLayout that inflates common_tag_theme_text into itself and styles its label
 * TextView and icon IconTextView with a shared ColorStateList. Text, color and size come from the
 * TagThemeTextView attributes; the size defaults to 10 dp and the color to a color resource.
 * Setters forward to the inner views instead of this layout.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvato.library.R;
import com.dalvato.library.utils.DimenUtil;

/**
 * 标签布局
 */

public class TagThemeTextView extends LinearLayout{
    private LinearLayout           mLineContent;
    private TextView               mTvTag;
    private IconTextView           mItvTag;
    private String                 mText = "";
    /**
     * Stored in pixels: getDimension returns pixels, which is why it is applied with
     * COMPLEX_UNIT_PX.
     */
    private float                  mTextSize = 0f;
    private ColorStateList         mTextColor;

    public TagThemeTextView(Context context) {
        this (context, null);
    }

    public TagThemeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagThemeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mTextSize = DimenUtil.dip2px(context, 10f);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagThemeTextView);
            mTextColor = a.getColorStateList(R.styleable.TagThemeTextView_tag_theme_text_color);
            mText = a.getString(R.styleable.TagThemeTextView_tag_theme_text);
            mTextSize = a.getDimension(R.styleable.TagThemeTextView_tag_theme_text_size, mTextSize);
        }
        // The fallback applies both when no attributes are given and when the color attribute is
        // absent.
        if (mTextColor == null) {
            mTextColor = getResources().getColorStateList(R.color.colors_white_00a3d8);
        }
        final View view = inflate(context, R.layout.common_tag_theme_text, this);
        mLineContent = (LinearLayout) findViewById(R.id.line_content);
        mTvTag = (TextView) view.findViewById(R.id.tv_tag);
        mItvTag = (IconTextView) view.findViewById(R.id.itv_tag);
        mTvTag.setTextColor(mTextColor);
        mItvTag.setTextColor(mTextColor);
        mTvTag.setText(mText);
        mTvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public void setText(String text) {
        mTvTag.setText(text);
    }

    /**
     * Replaces the state list from init with one color for all states, so the selected state no
     * longer changes the text color.
     */
    public void setTextColor(@ColorInt int color) {
        mTvTag.setTextColor(color);
        mItvTag.setTextColor(color);
    }

    /**
     * Applies the background to the inner container, not to this layout.
     */
    @Override
    public void setBackgroundResource(int resId) {
        mLineContent.setBackgroundResource(resId);
    }

    /**
     * Selection is pushed to all three views, so their state lists and selectors switch together.
     */
    public void setSeletect(boolean seletect){
        mLineContent.setSelected(seletect);
        mTvTag.setSelected(seletect);
        mItvTag.setSelected(seletect);
    }
}
