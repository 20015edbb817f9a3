/*
 * Composite form row: it inflates a title TextView, an EditText and a bottom View into itself,
 * binds them by id, then styles them from XML attributes. The constructors chain down to initView,
 * which reads the styled attributes once. After that, the chaining setters change the same child
 * views at run time and return this so calls can be strung together. Input filters pass from the
 * list overload into the array overload, which appends them to the filters the EditText already
 * has.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class CommonEdit extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.view_bottom)
    View mViewBottom;

    /**
     * First child of the inflated layout, cast to ConstraintLayout; setBackground and
     * setBackgroundRes paint this child rather than the outer LinearLayout.
     */
    private ConstraintLayout mRootView;

    public CommonEdit(Context context) {
        this(context, null);
    }

    public CommonEdit(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout under this view and returns this, so
        // rootView is the widget itself and binding it fills the bound fields before any attribute
        // is applied.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_edit, this);
        ButterKnife.bind(rootView);
        // The cast requires the layout's first child to be a ConstraintLayout; any other root
        // element throws ClassCastException here.
        mRootView = (ConstraintLayout) rootView.getChildAt(0);

        // Collects the filters read from attributes so they can be added in one setFilter call.
        List<InputFilter> filters = new ArrayList<>();
        // With no attributes, as from the one-argument constructor, the children keep whatever the
        // layout gives them and no filters are added.
        if (attrs != null) {
            // Indices into R.styleable.CommonEdit
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEdit);
            CharSequence title = typedArray.getText(11);
            if (!StringUtil.isEmpty(title)) {
                mTvTitle.setText(title);
            }
            ColorStateList titleTextColor = typedArray.getColorStateList(9);
            if (titleTextColor != null) {
                mTvTitle.setTextColor(titleTextColor);
            }
            // Dimensions come back in pixels, so they are applied with COMPLEX_UNIT_PX; the
            // fallback is 16.7 dp converted by DimenUtil.dip2px.
            float titleSize = typedArray.getDimension(10, DimenUtil.dip2px(context, 16.7F));
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            // Only 1 shows the title; any other value, such as 0, hides it with GONE, removing it
            // from layout rather than leaving a gap. The edit field and bottom view below follow
            // the same rule.
            int visibleTitle = typedArray.getInt(12, 1);
            mTvTitle.setVisibility(visibleTitle == 1 ? View.VISIBLE : View.GONE);
            mEtName.setEnabled(true);
            ColorStateList nameTextColor = typedArray.getColorStateList(0);
            ColorStateList hintTextColor = typedArray.getColorStateList(1);
            if (nameTextColor != null) {
                mEtName.setTextColor(nameTextColor);
            }
            if (hintTextColor != null) {
                mEtName.setHintTextColor(hintTextColor);
            }
            float nameSize = typedArray.getDimension(6, DimenUtil.dip2px(context, 16.7F));
            mEtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);

            int nameInputType = typedArray.getInt(4, 1);
            mEtName.setInputType(nameInputType);

            // Zero or a negative length means no limit; for example, 11 adds a LengthFilter that
            // stops input at 11 characters.
            int maxNameLength = typedArray.getInt(5, 0);
            if (maxNameLength > 0) {
                filters.add(new InputFilter.LengthFilter(maxNameLength));
            }

            int imeOptions = typedArray.getInt(3, EditorInfo.IME_ACTION_NEXT);
            mEtName.setImeOptions(imeOptions);
            // The filters are applied after input type and IME options and are appended to
            // whatever the EditText already carries.
            if (filters.size() > 0) {
                setFilter(filters);
            }

            CharSequence name = typedArray.getText(7);
            CharSequence nameHint = typedArray.getText(2);
            // Empty text and hint attributes are skipped so the layout's own values stay in place.
            if (!StringUtil.isEmpty(name)) {
                mEtName.setText(name);
            }
            if (!StringUtil.isEmpty(nameHint)) {
                mEtName.setHint(nameHint);
            }
            int visibleName = typedArray.getInt(8, 1);
            mEtName.setVisibility(visibleName == 1 ? View.VISIBLE : View.GONE);

            int visibleBottom = typedArray.getInt(13, 1);
            mViewBottom.setVisibility(visibleBottom == 1? View.VISIBLE : View.GONE);
        }
    }
    public CommonEdit setVisibleTitle(boolean isVisible) {
        mTvTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonEdit setTextTitle(CharSequence title) {
        mTvTitle.setText(title);
        return this;
    }

    public CommonEdit setTextColorTitle(@ColorInt int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    public CommonEdit setTextColorTitle(ColorStateList colors) {
        mTvTitle.setTextColor(colors);
        return this;
    }

    /**
     * Takes dp units, unlike the pixel dimension read in initView; passing 16 gives 16 dp.
     */
    public CommonEdit setTextTitleSize(int dp) {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        return this;
    }

    public CommonEdit setVisibleName(boolean isVisible) {
        mEtName.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Setting text also makes the field visible again, undoing an earlier setVisibleName(false) or
     * a hiding attribute value.
     */
    public CommonEdit setTextName(CharSequence name) {
        mEtName.setText(name);
        setVisibleName(true);
        return this;
    }

    public CommonEdit setTextNameColor(@ColorInt int color) {
        mEtName.setTextColor(color);
        return this;
    }

    public CommonEdit setTextNameColor(ColorStateList colors) {
        mEtName.setTextColor(colors);
        return this;
    }

    public CommonEdit setTextNameSize(int dp) {
        mEtName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        return this;
    }

    /**
     * Colours the inner ConstraintLayout, not this LinearLayout.
     */
    public CommonEdit setBackground(@ColorInt int color) {
        mRootView.setBackgroundColor(color);
        return this;
    }

    public CommonEdit setBackgroundRes(@DrawableRes int resId) {
        mRootView.setBackgroundResource(resId);
        return this;
    }

    public CommonEdit setImeOptions(int imeOptions) {
        mEtName.setImeOptions(imeOptions);
        return this;
    }

    /**
     * Null or empty lists change nothing; otherwise the list is copied in order into an array and
     * handed to the array overload.
     */
    public CommonEdit setFilter(List<InputFilter> filters) {
        if (filters == null || filters.isEmpty()) {
            return this;
        } else {
            InputFilter[] newFilters = new InputFilter[filters.size()];
            for (int i = 0; i < filters.size(); i++) {
                newFilters[i] = filters.get(i);
            }
            return setFilter(newFilters);
        }
    }

    /**
     * Appends rather than replaces: existing filters come first and new ones follow. Calling this
     * twice with LengthFilters keeps both, and since every filter runs on each edit, the stricter
     * limit decides.
     */
    public CommonEdit setFilter(InputFilter[] newFilters) {
        if (newFilters == null || newFilters.length == 0) {
            return this;
        }
        InputFilter[] oldFilters = mEtName.getFilters();
        InputFilter[] newInputFilters = ArrayUtils.addAll(oldFilters, newFilters);
        mEtName.setFilters(newInputFilters);
        return this;
    }

    public EditText getEtName() {
        return mEtName;
    }

    /**
     * Only reassigns the field; the EditText already in the layout stays there, and later setters
     * act on the one passed in.
     */
    public void setEtName(EditText etName) {
        mEtName = etName;
    }

    /**
     * Returns the field's current contents converted to a String.
     */
    public String getEditText() {
        return mEtName.getText().toString();
    }

    public CommonEdit setEditEnabled(boolean isEnabled) {
        mEtName.setEnabled(isEnabled);
        return this;
    }

    public CommonEdit setEditFocusable(boolean focusable) {
        mEtName.setFocusable(focusable);
        return this;
    }

    public CommonEdit setEditClick(OnClickListener listener) {
        mEtName.setOnClickListener(listener);
        return this;
    }

    /**
     * Adds a watcher rather than replacing one, so each call registers one more listener that
     * fires on every text change.
     */
    public CommonEdit setTextWatcher(TextWatcher watcher) {
        mEtName.addTextChangedListener(watcher);
        return this;
    }
}
