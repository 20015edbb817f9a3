/*
 * Builds a title bar from an inflated layout holding a left item, a title and two right-hand
 * items, styles them from XML attributes and sizes them during measurement. The constructors
 * funnel into initView, which inflates the layout into this view, binds the child fields and
 * applies the attributes; those fields must be bound before any setter or onMeasure touches them.
 * onMeasure gives the left and right containers one shared width and hands the title the rest,
 * shrinking the sides when the title would drop below its minimum. The public setters each change
 * one child and return the bar so calls can be chained.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class TitleBar extends LinearLayout {
    @BindView(R.id.layout)
    ConstraintLayout mLayout;
    @BindView(R.id.itv_left)
    IconTextView mItvLeft;
    @BindView(R.id.itv_title)
    IconTextView mItvTitle;
    @BindView(R.id.itv_right_next)
    IconTextView mItvRightNext;
    @BindView(R.id.itv_right)
    IconTextView mItvRight;
    @BindView(R.id.line_right)
    LinearLayout mLineRight;
    @BindView(R.id.line_left)
    LinearLayout mLineLeft;

    /**
     * Holds what inflate returns; because the layout is inflated with this view as its root, that
     * is the bar itself, which is what ButterKnife binds against.
     */
    private View mRootView;
    private Unbinder mBind;
    /**
     * Minimum title width in pixels, taken from DimenUtil.dip2px for 100 and used in onMeasure
     * when the side items leave too little room.
     */
    private int mTitleMinWidth;

    public TitleBar(Context context) {
        this(context,null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors delegate here with null attributes or a zero style attribute, so
     * every path runs initView exactly once.
     */
    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        mTitleMinWidth = DimenUtil.dip2px(context, 100F);
        // Inflating with this as the parent attaches the layout's views as children of the bar and
        // returns the bar itself.
        this.mRootView = LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        // Fills the @BindView fields; every access to them below and in onMeasure depends on this
        // running first.
        mBind = ButterKnife.bind(mRootView);

        // Without attributes, as with the one-argument constructor, the children keep the layout's
        // own text, colours, sizes and visibility.
        if (attrs != null) {
            // The numeric indices read below are positions in the R.styleable.TitleBar array; each
            // getter reads the entry at that position.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

            CharSequence cstrTitle = typedArray.getText(12);
            CharSequence cstrLeft = typedArray.getText(3);
            CharSequence cstrRight = typedArray.getText(6);
            CharSequence cstrRight_next = typedArray.getText(8);

            // The title text is set even when null or empty, unlike the side items below, which
            // change only when text is given.
            mItvTitle.setText(cstrTitle);

            // A missing attribute defaults to 1, so this branch picks bold unless the attribute is
            // explicitly 0.
            if (typedArray.getInt(15, 1) != 0) {
                mItvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                mItvTitle.setTypeface(Typeface.DEFAULT);
            }

            ColorStateList colorStateListTitle = typedArray.getColorStateList(13);
            // getDimension returns pixels, hence COMPLEX_UNIT_PX on the next line; the fallback is
            // the DimenUtil.dip2px value for 16.7.
            float fTitleTextSize = typedArray.getDimension(14, DimenUtil.dip2px(context, 16.7f));

            mItvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTitleTextSize);
            // With no colour attribute the title falls back to R.color.white; each side item below
            // uses the same fallback.
            if (null == colorStateListTitle) {
                mItvTitle.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                mItvTitle.setTextColor(colorStateListTitle);
            }

            // The left text is replaced only when non-empty, but the left item is never hidden
            // here, so its colour and size are applied either way.
            if (!StringUtil.isEmpty(cstrLeft)) {
                mItvLeft.setText(cstrLeft);
            }

            ColorStateList colorStateListLeft = typedArray.getColorStateList(4);
            float fLeftTextSize = typedArray.getDimension(5, DimenUtil.dip2px(context, 15f));

            mItvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, fLeftTextSize);
            if (null == colorStateListLeft) {
                mItvLeft.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                mItvLeft.setTextColor(colorStateListLeft);
            }

            // The right item is shown only when it has text; otherwise it is GONE and its colour
            // and size attributes are never read.
            if (!StringUtil.isEmpty(cstrRight)) {
                mItvRight.setVisibility(VISIBLE);
                mItvRight.setText(cstrRight);
                ColorStateList colorStateListRight = typedArray.getColorStateList(7);
                float fRightTextSize = typedArray.getDimension(11, DimenUtil.dip2px(context, 15f));
                mItvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, fRightTextSize);
                if (null == colorStateListRight) {
                    mItvRight.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mItvRight.setTextColor(colorStateListRight);
                }
            } else {
                mItvRight.setVisibility(GONE);
            }

            // Same rule as the right item: visible and styled when text is present, otherwise
            // GONE.
            if (!StringUtil.isEmpty(cstrRight_next)) {
                mItvRightNext.setVisibility(VISIBLE);
                mItvRightNext.setText(cstrRight_next);
                ColorStateList colorStateListRightNext = typedArray.getColorStateList(9);
                float fRightNextTextSize = typedArray.getDimension(10, DimenUtil.dip2px(context, 15f));
                mItvRightNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, fRightNextTextSize);
                if (null == colorStateListRightNext) {
                    mItvRightNext.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mItvRightNext.setTextColor(colorStateListRightNext);
                }
            } else {
                mItvRightNext.setVisibility(GONE);
            }
        }

        mItvTitle.setTypeface(Typeface.DEFAULT_BOLD);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that getMeasuredWidth below holds the width this bar resolved from its
        // parent's spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ConstraintLayout.LayoutParams layoutParamsLeft =
                (ConstraintLayout.LayoutParams) mLineLeft.getLayoutParams();

        ConstraintLayout.LayoutParams layoutParamsRight =
                (ConstraintLayout.LayoutParams) mLineRight.getLayoutParams();

        // Resetting both side containers to WRAP_CONTENT drops the fixed width set on the previous
        // pass, so they are measured at their natural content width again.
        layoutParamsRight.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        mLineRight.setLayoutParams(layoutParamsRight);

        layoutParamsLeft.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        mLineLeft.setLayoutParams(layoutParamsLeft);

        //根据计算得到的宽度
        int calculateWidth = 0;

        //规定的宽度
        int specifiedWidth = getMeasuredWidth();

        // The items are measured too, but only the two containers' widths feed calculateWidth.
        measureChild(mItvLeft, widthMeasureSpec, heightMeasureSpec);
        measureChild(mItvTitle, widthMeasureSpec, heightMeasureSpec);
        measureChild(mItvRight, widthMeasureSpec, heightMeasureSpec);
        measureChild(mItvRightNext, widthMeasureSpec, heightMeasureSpec);
        measureChild(mLineRight, widthMeasureSpec, heightMeasureSpec);
        // calculateWidth ends as the wider of the two side containers, so both sides can take the
        // same width.
        calculateWidth = Math.max(calculateWidth, mLineRight.getMeasuredWidth());
        measureChild(mLineLeft, widthMeasureSpec, heightMeasureSpec);
        calculateWidth = Math.max(calculateWidth, mLineLeft.getMeasuredWidth());

        // Room left for the title when both sides take calculateWidth, e.g. 1080 - 2 * 300 = 480.
        int titleWidthMax = specifiedWidth - calculateWidth * 2;

        int titleWidth = 0;
        // Example with a 1080 px bar and a 300 px minimum: sides of 400 give 800 + 300 = 1100 >=
        // 1080, so each side becomes 540 - 50 = 490 and the title 300; sides of 300 give 900 <
        // 1080, so the title gets 480.
        if ((calculateWidth * 2 + mTitleMinWidth) >= specifiedWidth) {
            calculateWidth = specifiedWidth / 2 - 50;
            //标题最小值
            titleWidth = mTitleMinWidth;
        } else {
            titleWidth = titleWidthMax;
        }
        // Both containers receive the same width, keeping the space on either side of the title
        // symmetric.
        layoutParamsLeft.width = calculateWidth;
        mLineLeft.setLayoutParams(layoutParamsLeft);
        layoutParamsRight.width = calculateWidth;
        mLineRight.setLayoutParams(layoutParamsRight);
        measureChild(mLineRight, calculateWidth, heightMeasureSpec);
        mItvTitle.setWidth(titleWidth);

        // Re-measures every child with the original specs so the new container widths and title
        // width take effect.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Changes the text only; visibility is left as it is.
     */
    public TitleBar setTitle(CharSequence charSequence) {
        mItvTitle.setText(charSequence);
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden item takes no space in the layout; the other
     * visibility setters do the same.
     */
    public TitleBar setTitleVisible(boolean titlevisible) {
        mItvTitle.setVisibility(titlevisible ? VISIBLE : GONE);
        return this;
    }

    public TitleBar setLeftVisible(boolean leftvisible) {
        mItvLeft.setVisibility(leftvisible ? VISIBLE : GONE);
        return this;
    }

    public TitleBar setRightVisible(boolean rightvisible) {
        mItvRight.setVisibility(rightvisible ? VISIBLE : GONE);
        return this;
    }

    public TitleBar setRightNextVisible(boolean rightnextvisible) {
        mItvRightNext.setVisibility(rightnextvisible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Setting text also forces the item visible, undoing an earlier setLeftVisible(false).
     */
    public TitleBar setLeft(CharSequence charSequence) {
        mItvLeft.setText(charSequence);
        mItvLeft.setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    /**
     * Changes the colour only, leaving visibility and text as they are.
     */
    public TitleBar setLeftColor(int color) {
        mItvLeft.setTextColor(color);

        return this;
    }

    public TitleBar setLeftBackgroundColor(int color) {
        mItvLeft.setBackgroundColor(color);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        mItvTitle.setTextColor(color);
        return this;
    }

    /**
     * The size is read as dp via COMPLEX_UNIT_DIP, whereas sizes from XML are applied in pixels.
     */
    public TitleBar setTitleSize(int titlesize) {
        mItvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titlesize);

        return this;
    }

    /**
     * Registers the listener and shows the item; the text stays as it was.
     */
    public TitleBar setLeft(OnClickListener onClickListener) {
        mItvLeft.setOnClickListener(onClickListener);
        mItvLeft.setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    public TitleBar setLeft(CharSequence charSequence, OnClickListener onClickListener) {
        mItvLeft.setText(charSequence);
        mItvLeft.setOnClickListener(onClickListener);
        mItvLeft.setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    /**
     * Shows the right item even when the XML left it GONE for lack of text.
     */
    public TitleBar setRight(CharSequence charSequence) {
        mItvRight.setText(charSequence);
        mItvRight.setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    public TitleBar setRight(OnClickListener onClickListener) {
        mItvRight.setOnClickListener(onClickListener);
        mItvRight.setVisibility(VISIBLE);
        invalidate();
        return this;
    }


    public TitleBar setRight(CharSequence charSequence, OnClickListener onClickListener) {
        mItvRight.setText(charSequence);
        mItvRight.setOnClickListener(onClickListener);
        mItvRight.setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    public TitleBar setRightColor(int color) {
        mItvRight.setTextColor(color);
        return this;
    }

    /**
     * Interpreted in dp, like setTitleSize.
     */
    public TitleBar setRightSize(int rightsize) {
        mItvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rightsize);
        return this;
    }

    /**
     * Shows the right-next item even when it started GONE.
     */
    public TitleBar setRightNext(CharSequence charSequence) {
        mItvRightNext.setText(charSequence);
        mItvRightNext.setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    public TitleBar setRightNext(OnClickListener onClickListener) {
        mItvRightNext.setOnClickListener(onClickListener);
        mItvRightNext.setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    public TitleBar setRightNext(CharSequence charSequence, OnClickListener onClickListener) {
        mItvRightNext.setText(charSequence);
        mItvRightNext.setOnClickListener(onClickListener);
        mItvRightNext.setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    public TitleBar setRightNextColor(int color) {
        mItvRightNext.setTextColor(color);
        return this;
    }

    /**
     * Interpreted in dp, like setRightSize.
     */
    public TitleBar setRightNextSize(int rightnextsize) {
        mItvRightNext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rightnextsize);
        return this;
    }
    /**
     * Colours the bound ConstraintLayout (mLayout) rather than the bar's own background.
     */
    public TitleBar setTitleBarBackgroundColor(@ColorInt int color) {
        mLayout.setBackgroundColor(color);
        return this;
    }
}
