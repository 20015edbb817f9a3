/*
 * Builds a title bar on ConstraintLayout from a fixed layout that holds a back icon, a title, two
 * right-hand icon slots and a right text button, and configures it from XML attributes at
 * construction. init sets defaults, overwrites them with styled attributes, then derives the show
 * flags, and only after that looks up and fills the child views. Most setters return the bar so
 * calls can be chained, and they act on the child views directly; the fields keep only the values
 * read at construction. The back click listener is also put on the title.
 */
package com.dalvato.library.widget.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.R;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;

/**
 * 功能描述:统一管理公共标题背景栏
 *
 */
public class CommonTitleBar extends ConstraintLayout  {

    private IconTextView mItvBack;
    private TextView mItvTitle;
    private IconTextView mItvRightNext;
    private IconTextView mItvRight;
    /**
     * 文字按钮
     */
    private TextView mTvRightTextBtn;
    /**
     * 背景色
     */
    private int mBackgroundBar;
    /**
     * 标题
     */
    private CharSequence mTitle;
    /**
     * Right button text from XML; a non-empty value forces mShowTextBtn to true.
     */
    private CharSequence mBtnText;
    private boolean mShowTextBtn;
    /**
     * 返回图标
     */
    private CharSequence mIconBack;
    /**
     * 右边图标
     */
    private CharSequence mIconRight;
    private CharSequence mIconRightNext;
    private boolean mShowRightNext;
    private boolean mShowRight;

    private View mViewTitle;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: defaults first, attributes second, derived show flags third, and only then
     * the view lookups and setters, which need inflate to have run. With no attributes both right
     * icons keep their non-empty default strings, so both right slots start visible. With
     * attributes, an absent icon attribute reads as null, so that slot stays hidden unless its
     * show flag is true.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.title, this);
        mBackgroundBar = getResources().getColor(R.color.white);
        mIconBack = context.getString(R.string.ic_fanhui_zuo);
        mIconRightNext = context.getString(R.string.ic_xuanze);
        mIconRight = context.getString(R.string.ic_fanhui_you);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
            mTitle = typedArray.getText(R.styleable.CommonTitleBar_ctb_title);
            mBtnText = typedArray.getText(R.styleable.CommonTitleBar_ctb_text_btn);
            mIconBack = typedArray.getText(R.styleable.CommonTitleBar_ctb_back_icon);
            mIconRight = typedArray.getText(R.styleable.CommonTitleBar_ctb_right_icon);
            mIconRightNext = typedArray.getText(R.styleable.CommonTitleBar_ctb_right_next_icon);
            mShowRightNext = typedArray.getBoolean(R.styleable.CommonTitleBar_ctb_right_next_show, false);
            mShowRight = typedArray.getBoolean(R.styleable.CommonTitleBar_ctb_right_show, false);
            mShowTextBtn = typedArray.getBoolean(R.styleable.CommonTitleBar_ctb_text_btn_show, false);
            // Falls back to white when ctb_background is not set, matching the default assigned
            // before the attributes are read.
            mBackgroundBar = typedArray.getColor(R.styleable.CommonTitleBar_ctb_background, getResources().getColor(R.color.white));
        }
        // Only the back icon is restored to its default when it comes back null or empty from the
        // attributes.
        if (StringUtil.isEmpty(mIconBack)) {
            mIconBack = context.getString(R.string.ic_fanhui_zuo);
        }
        // A non-empty icon or button text turns its slot on even when the matching show attribute
        // is false, so the flags can show slots that have no text but never hide ones that do.
        if (!StringUtil.isEmpty(mIconRight)) {
            mShowRight = true;
        }
        if (!StringUtil.isEmpty(mIconRightNext)) {
            mShowRightNext = true;
        }
        if (!StringUtil.isEmpty(mBtnText)) {
            mShowTextBtn = true;
        }

        // Raises the bar so it draws a shadow; its Z is elevation plus translationZ, about 3dp
        // after conversion to pixels.
        setElevation(DimenUtil.dip2px(context, 2.0F));
        setTranslationZ(DimenUtil.dip2px(context, 1.0F));

        mItvBack = (IconTextView) view.findViewById(R.id.itv_back);
        mItvTitle = (TextView) view.findViewById(R.id.itv_title);
        mItvRightNext = (IconTextView) view.findViewById(R.id.itv_right_next);
        mItvRight = (IconTextView) view.findViewById(R.id.itv_right);
        mTvRightTextBtn = (TextView) view.findViewById(R.id.tv_right_text_btn);
        mViewTitle = view.findViewById(R.id.view_title);

        setBackgroundColor(mBackgroundBar);
        // mTitle is null when ctb_title is absent; TextView shows null as empty text.
        mItvTitle.setText(mTitle);
        mItvRightNext.setVisibility(mShowRightNext ? VISIBLE : GONE);
        mItvRight.setVisibility(mShowRight ? VISIBLE : GONE);
        mTvRightTextBtn.setVisibility(mShowTextBtn ? VISIBLE : GONE);
        // Without button text from attributes, the text defined in the layout is kept.
        if (!StringUtil.isEmpty(mBtnText)) {
            mTvRightTextBtn.setText(mBtnText);
        }
        mItvBack.setText(mIconBack);
        mItvRight.setText(mIconRight);
        mItvRightNext.setText(mIconRightNext);

    }


    /**
     * 设置标题
     */
    public CommonTitleBar setTitle(CharSequence title) {
        mItvTitle.setText(title);
        return this;
    }

    /**
     * 设置标题颜色
     */
    public CommonTitleBar setTitle(@ColorInt int color) {
        // Sets the title color, not its text: any int argument picks this overload, so passing a
        // string resource id here changes the color.
        mItvTitle.setTextColor(color);
        return this;
    }

    public CommonTitleBar setBack(CharSequence str) {
        return setBack(str, null);
    }

    public CommonTitleBar setBack(View.OnClickListener onClickListener) {
        return setBack(null, onClickListener);
    }

    /**
     * Empty or null text keeps the current back icon, but the listener is always replaced, so
     * setBack(str) after setBack(listener) removes the earlier listener from both the icon and the
     * title.
     */
    public CommonTitleBar setBack(CharSequence str, View.OnClickListener onClickListener) {
        if (!StringUtil.isEmpty(str)) {
            mItvBack.setText(str);
        }
        mItvBack.setOnClickListener(onClickListener);
        mItvTitle.setOnClickListener(onClickListener);//点击标题同样响应返回
        return this;
    }

    public CommonTitleBar setBtnRight(CharSequence str) {
        return setBtnRight(str, null);
    }

    public CommonTitleBar setBtnRight(View.OnClickListener onClickListener) {
        return setBtnRight(null, onClickListener);
    }

    /**
     * Always makes the text button visible, even with null text and no listener; empty text keeps
     * the current label, and the listener is replaced on each call.
     */
    public CommonTitleBar setBtnRight(CharSequence str, View.OnClickListener onClickListener) {
        if (!StringUtil.isEmpty(str)) {
            mTvRightTextBtn.setText(str);
        }

        mTvRightTextBtn.setOnClickListener(onClickListener);
        mTvRightTextBtn.setVisibility(VISIBLE);
        return this;
    }

    public void setBtnTextColor(@ColorInt int color) {
        mTvRightTextBtn.setTextColor(color);
    }

    public void setBtnTextColor(ColorStateList color) {
        mTvRightTextBtn.setTextColor(color);
    }

    /**
     * Selected always follows clickable, so a ColorStateList passed to setBtnTextColor can style
     * the button by its selected state.
     */
    public void setBtnTextClickable(boolean isClickable) {
        mTvRightTextBtn.setClickable(isClickable);
        mTvRightTextBtn.setSelected(isClickable);
    }

    /**
     * Changes only the text; a slot hidden at construction stays hidden until setItvRightVisible
     * or the two-argument form shows it.
     */
    public CommonTitleBar setItvRight(CharSequence str) {
        mItvRight.setText(str);
        return this;
    }

    public CommonTitleBar setItvRight(View.OnClickListener onClickListener) {
        mItvRight.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public CommonTitleBar setItvRightVisible(int visible) {
        mItvRight.setVisibility(visible);
        return this;
    }

    /**
     * Works like setBtnRight: empty text keeps the current icon, the listener is replaced, and the
     * slot is made visible.
     */
    public CommonTitleBar setItvRight(CharSequence str, View.OnClickListener onClickListener) {
        if (!StringUtil.isEmpty(str)) {
            mItvRight.setText(str);
        }
        mItvRight.setOnClickListener(onClickListener);
        mItvRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 右边图标+文案,字符串拼接
     */
    public CommonTitleBar setItvRightNext(CharSequence str) {
        // Text only; visibility is left as is, the same as setItvRight(CharSequence).
        mItvRightNext.setText(str);
        return this;
    }

    /**
     * 右边图标文字颜色
     */
    public CommonTitleBar setItvRightNextTextColor(@ColorInt int color) {
        mItvRightNext.setTextColor(color);
        return this;
    }

    /**
     * 右边图标可见性
     */
    public CommonTitleBar setItvRightNextVisible(int visible) {
        mItvRightNext.setVisibility(visible);
        return this;
    }


    /**
     * 右边图标点击事件
     */
    public CommonTitleBar setItvRightNext(View.OnClickListener onClickListener) {
        mItvRightNext.setOnClickListener(onClickListener);
        return this;
    }


    /**
     * Empty text keeps the current icon; the listener is replaced and the slot is shown.
     */
    public CommonTitleBar setItvRightNext(CharSequence str, View.OnClickListener onClickListener) {
        if (!StringUtil.isEmpty(str)) {
            mItvRightNext.setText(str);
        }
        mItvRightNext.setOnClickListener(onClickListener);
        mItvRightNext.setVisibility(VISIBLE);
        return this;
    }


    /**
     * Gives callers the view itself for changes the setters do not cover.
     */
    public IconTextView getItvRightNext(){
        return mItvRightNext;
    }

}
