/*
 * Compound row view with a left icon, a title, a value text with hint, a right icon and a bottom
 * divider. Construction inflates the layout, binds the views and applies XML attributes from the
 * CommonClickTab styleable by index. Chained setters then change the same views at runtime and
 * return this. The value text and mTabHint work together: empty text shows the stored hint, and
 * non-empty text clears it.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class CommonClickTab extends LinearLayout {

    @BindView(R.id.itv_icon)
    IconTextView mItvIcon;
    @BindView(R.id.line_left)
    LinearLayout mLineLeft;
    @BindView(R.id.tv_tab_title)
    TextView mTvTabTitle;
    @BindView(R.id.tv_tab)
    TextView mTvTab;
    @BindView(R.id.itv_tab_right)
    IconTextView mItvTabRight;
    @BindView(R.id.view_bottom)
    View mViewBottom;

    /**
     * Layout root; backgrounds are applied here rather than to this outer LinearLayout.
     */
    private ConstraintLayout mRootView;
    /**
     * Hint remembered from XML or setTextTabHint, so setTextTab can restore it when given empty
     * text.
     */
    private CharSequence mTabHint;

    public CommonClickTab(Context context) {
        this(context, null);
    }

    public CommonClickTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonClickTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating into this view attaches the layout and returns this view, so getChildAt(0) is
        // the layout root.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_click_tab, this);
        mRootView = (ConstraintLayout) view.getChildAt(0);
        ButterKnife.bind(view);
        // Without XML attributes the views keep their layout defaults.
        if (attrs != null) {
            // Attributes are read by position, so each index must match the styleable's declared
            // order; reordering that declaration changes which value each read returns.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonClickTab);
            CharSequence iconTxt = a.getText(3);
            if (!StringUtil.isEmpty(iconTxt)) {
                mItvIcon.setText(iconTxt);
            }
            ColorStateList iconTxtColor = a.getColorStateList(1);
            if (iconTxtColor != null) {
                mItvIcon.setTextColor(iconTxtColor);
            }
            // Sizes are read in pixels, defaulting to 16.7 dp converted by DimenUtil, and applied
            // as raw pixels so they are not scaled twice.
            float textSize = a.getDimension(2, DimenUtil.dip2px(context, 16.7f));
            mItvIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            CharSequence titleTxt = a.getText(18);
            if (!StringUtil.isEmpty(titleTxt)) {
                mTvTabTitle.setText(titleTxt);
            }
            ColorStateList titleTxtColor = a.getColorStateList(16);
            if (titleTxtColor != null) {
                mTvTabTitle.setTextColor(titleTxtColor);
            }
            float titleSize = a.getDimension(17, DimenUtil.dip2px(context, 16.7f));
            mTvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            // The hint is applied first, then non-empty XML text blanks it, while mTabHint keeps
            // the hint for later setTextTab calls.
            CharSequence tabTxt = a.getText(14);
            mTabHint = a.getText(11);
            if (!StringUtil.isEmpty(mTabHint)) {
                mTvTab.setHint(mTabHint);
            }
            if (!StringUtil.isEmpty(tabTxt)) {
                mTvTab.setHint("");
                mTvTab.setText(tabTxt);
            }
            ColorStateList tabTxtColor = a.getColorStateList(9);
            if (tabTxtColor != null) {
                mTvTab.setTextColor(tabTxtColor);
            }
            ColorStateList hintTxtColor = a.getColorStateList(10);
            if (hintTxtColor != null) {
                mTvTab.setHintTextColor(hintTxtColor);
            }
            float tabSize = a.getDimension(13, DimenUtil.dip2px(context, 16.7f));
            mTvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSize);

            // 100 marks "not set"; any other value, e.g. 0 for start-aligned, becomes the value
            // text's horizontal constraint bias.
            float bias = a.getFloat(12, 100);
            if (bias != 100) {
                setHorinzontalBiasTab(bias);
            }

            CharSequence rightTxt = a.getText(7);
            if (!StringUtil.isEmpty(rightTxt)) {
                mItvTabRight.setText(rightTxt);
            }
            ColorStateList rightTxtColor = a.getColorStateList(5);
            if (rightTxtColor != null) {
                mItvTabRight.setTextColor(rightTxtColor);
            }
            float rightSize = a.getDimension(6, DimenUtil.dip2px(context, 16.7f));
            mItvTabRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
            // The icon is hidden unless the attribute is 1; the other parts default to 1 and stay
            // visible unless set otherwise.
            int visibleIcon = a.getInt(4, 0);
            mItvIcon.setVisibility(visibleIcon == 1 ? VISIBLE : GONE);
            int visibleTitle = a.getInt(19, 1);
            mTvTabTitle.setVisibility(visibleTitle == 1 ? VISIBLE : GONE);
            int visibleTab = a.getInt(15, 1);
            mTvTab.setVisibility(visibleTab == 1 ? VISIBLE : GONE);
            int visibleRight = a.getInt(8, 1);
            mItvTabRight.setVisibility(visibleRight == 1 ? VISIBLE : GONE);
            int visibleBottom = a.getInt(20, 1);
            mViewBottom.setVisibility(visibleBottom == 1 ? VISIBLE : GONE);

            Drawable rootViewBackground = a.getDrawable(0);
            if(rootViewBackground!=null){
                mRootView.setBackground(rootViewBackground);
            }
        }
    }

    public CommonClickTab setVisibleIcon(boolean visible){
        mItvIcon.setVisibility(visible?VISIBLE:GONE);
        return this;
    }

    public CommonClickTab setTextIcon(CharSequence text) {
        mItvIcon.setText(text);
        return this;
    }

    public CommonClickTab setTextColorIcon(@ColorInt int color) {
        mItvIcon.setTextColor(color);
        return this;
    }

    public CommonClickTab setTextColorIcon(ColorStateList colors) {
        mItvIcon.setTextColor(colors);
        return this;
    }

    /**
     * Runtime sizes are in dp, unlike the pixel sizes read from XML.
     */
    public CommonClickTab setTextIconSize(int size) {
        mItvIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public CommonClickTab setVisibleTitle(boolean visible){
        mTvTabTitle.setVisibility(visible?VISIBLE:GONE);
        return this;
    }

    /**
     * Setting a title also makes it visible, even if XML hid it.
     */
    public CommonClickTab setTextTitle(CharSequence text) {
        mTvTabTitle.setText(text);
        setVisibleTitle(true);
        return this;
    }
    
    public CommonClickTab setTextColorTitle(@ColorInt int color) {
        mTvTabTitle.setTextColor(color);
        return this;
    }

    public CommonClickTab setTextColorTitle(ColorStateList colors) {
        mTvTabTitle.setTextColor(colors);
        return this;
    }

    public CommonClickTab setTextTitleSize(int size) {
        mTvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public CommonClickTab setVisibleTab(boolean visible){
        mTvTab.setVisibility(visible?VISIBLE:GONE);
        return this;
    }

    public CommonClickTab setVisibleRight(boolean visible){
        mItvTabRight.setVisibility(visible?VISIBLE:GONE);
        return this;
    }

    public CommonClickTab setVisibleBottom(boolean visible){
        mViewBottom.setVisibility(visible?VISIBLE:GONE);
        return this;
    }

    /**
     * Text that StringUtil.isEmpty reports empty restores the remembered hint; other text hides
     * the hint so only the text shows.
     */
    public CommonClickTab setTextTab(CharSequence text) {
        mTvTab.setHint("");
        if(StringUtil.isEmpty(text)){
            mTvTab.setText("");
            mTvTab.setHint(mTabHint);
        }else {
            mTvTab.setText(text);
        }
        return this;
    }

    /**
     * Clears the current text so the new hint shows at once, and stores it for later setTextTab
     * calls.
     */
    public CommonClickTab setTextTabHint(CharSequence hint) {
        mTabHint = hint;
        mTvTab.setText("");
        mTvTab.setHint(hint);
        return this;
    }

    public CommonClickTab setTextColorTab(@ColorInt int color) {
        mTvTab.setTextColor(color);
        return this;
    }

    public CommonClickTab setTextColorTab(ColorStateList colors) {
        mTvTab.setTextColor(colors);
        return this;
    }

    public CommonClickTab setTextTabSize(int size) {
        mTvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /**
     * Colours only the root layout; this int overload sits beside View.setBackground(Drawable).
     */
    public CommonClickTab setBackground(@ColorInt int bgColor) {
        mRootView.setBackgroundColor(bgColor);
        return this;
    }

    public CommonClickTab setBackgroundRes(@DrawableRes int bgRes) {
        mRootView.setBackgroundResource(bgRes);
        return this;
    }

    /**
     * mTvTab must sit in a ConstraintLayout; 0 places it at the start of its horizontal
     * constraints and 1 at the end.
     */
    public CommonClickTab setHorinzontalBiasTab(float bias){
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mTvTab.getLayoutParams();
        param.horizontalBias = bias;
        mTvTab.setLayoutParams(param);
        return this;
    }


    /**
     * Returns the shown text, never the hint, so it is empty while only the hint is visible.
     */
    public String getTextTab() {
        return mTvTab.getText().toString();
    }

    public int getTabId(){
        return mTvTab.getId();
    }

    public int getRightId(){
        return mItvTabRight.getId();
    }

    public CommonClickTab setTextRightColor(@ColorInt int rightIconColor) {
        mItvTabRight.setTextColor(rightIconColor);
        return this;
    }

    public CommonClickTab setTextRight(CharSequence rightIconText) {
        mItvTabRight.setText(rightIconText);
        return this;
    }
}
