/*
 * Custom LinearLayout that pairs a title label, an editable text field and a bottom view,
 * configured from XML attributes at construction and afterwards through chainable setters that
 * return this. The constructor inflates the layout into the widget, binds the three views, then
 * reads the styleable attributes. When the widget is built from code with no attributes, the
 * layout's own settings stay as they are. Input filters added through setFilter are appended to
 * the filters the field already has, and setEnabled passes the enabled state down to the edit
 * field.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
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

public class CommonNormalEdit extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    /**
     * First child of the inflated layout; the background setters color this child rather than the
     * widget itself.
     */
    private LinearLayout mRootView;

    public CommonNormalEdit(Context context) {
        this(context, null);
    }

    public CommonNormalEdit(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNormalEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating into this returns this, so the cast holds and getChildAt(0) below is the
        // layout's top-level view.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_normal_edit, this);
        ButterKnife.bind(view);
        mRootView = (LinearLayout) view.getChildAt(0);
        // Collects filters from the attributes so they are applied in a single setFilter call.
        List<InputFilter> filters = new ArrayList<>();
        if (attrs != null) {
            // The numeric indices below address entries of R.styleable.CommonNormalEdit directly,
            // so they must match the order of that generated array; adding an attribute can shift
            // them.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonNormalEdit);
            CharSequence titileText = array.getText(13);
            if (!StringUtil.isEmpty(titileText)) {
                mTvTitle.setText(titileText);
            }
            ColorStateList titileColor = array.getColorStateList(11);
            if (titileColor != null) {
                mTvTitle.setTextColor(titileColor);
            }
            // Size attributes are read in pixels, defaulting to 16.7dp converted to pixels, and
            // applied with COMPLEX_UNIT_PX so they are not scaled a second time.
            float titleSize = array.getDimension(12, DimenUtil.dip2px(context, 16.7f));
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            // Visibility attributes are integers: 1, which is also the default, means visible, and
            // any other value hides the view with GONE.
            int titleVisible = array.getInt(14, 1);
            mTvTitle.setVisibility(titleVisible == 1 ? VISIBLE : GONE);

            mEtName.setEnabled(true);
            ColorStateList editColor = array.getColorStateList(1);
            ColorStateList hint = array.getColorStateList(2);
            if (editColor != null) {
                mEtName.setTextColor(editColor);
            }
            if (hint != null) {
                mEtName.setHintTextColor(hint);
            }
            float nameSize = array.getDimension(7,
                    DimenUtil.dip2px(context, 16.7f));
            mEtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);

            int nameInputType = array.getInt(5,
                    EditorInfo.TYPE_CLASS_TEXT);
            mEtName.setInputType(nameInputType);
            // A max length of 0, the default, or below adds no length filter, so the length stays
            // unlimited.
            int maxLenght = array.getInt(6, 0);
            if (maxLenght > 0) {
                filters.add(new InputFilter.LengthFilter(maxLenght));
            }
            // Falls back to IME options value 5 when the attribute is absent.
            int editorInfo = array.getInt(4, 5);
            mEtName.setImeOptions(editorInfo);
            if (filters.size() > 0) {
                setFilter(filters);
            }

            CharSequence nameText = array.getText(8);
            CharSequence hintText = array.getText(3);
            if (!StringUtil.isEmpty(nameText)) {
                mEtName.setText(nameText);
            }
            if (!StringUtil.isEmpty(hintText)) {
                mEtName.setHint(hintText);
            }
            int nameVisible = array.getInt(9, 1);
            mEtName.setVisibility(nameVisible == 1 ? VISIBLE : GONE);

            int viewVisible = array.getInt(15, 1);
            mViewBottom.setVisibility(viewVisible == 1 ? VISIBLE : GONE);

            // When single-line is off, a positive line count from index 0 sets the minimum number
            // of lines; when it is on, that count is ignored.
            boolean singleLine = array.getBoolean(10, false);
            if (!singleLine) {
                int lines = array.getInt(0, 0);
                if (lines > 0) {
                    mEtName.setMinLines(lines);
                }
            } else {
                mEtName.setSingleLine(singleLine);
            }
        }
    }

    public CommonNormalEdit setVisibleTitle(boolean visible) {
        mTvTitle.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public CommonNormalEdit setTextTitle(CharSequence charSequence) {
        mTvTitle.setText(charSequence);
        return this;
    }

    public CommonNormalEdit setTextColorTitle(@ColorInt int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    public CommonNormalEdit setTextColorTitle(ColorStateList colors) {
        mTvTitle.setTextColor(colors);
        return this;
    }

    /**
     * The argument is applied in dp units, so the size does not follow the system font scale.
     */
    public CommonNormalEdit setTextTitleSize(int sp) {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp);
        return this;
    }

    public CommonNormalEdit setVisibleName(boolean visible) {
        mEtName.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Also makes the field visible, undoing an earlier setVisibleName(false) or a hidden-name
     * attribute.
     */
    public CommonNormalEdit setTextName(CharSequence charSequence) {
        mEtName.setText(charSequence);
        setVisibleName(true);
        return this;
    }

    public CommonNormalEdit setTextNameColor(@ColorInt int color) {
        mEtName.setTextColor(color);
        return this;
    }

    public CommonNormalEdit setTextNameColor(ColorStateList colors) {
        mEtName.setTextColor(colors);
        return this;
    }

    public CommonNormalEdit setTextNameSize(int sp) {
        mEtName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp);
        return this;
    }

    /**
     * This overload takes a color int and colors mRootView; it is separate from
     * View.setBackground(Drawable).
     */
    public CommonNormalEdit setBackground(@ColorInt int color) {
        mRootView.setBackgroundColor(color);
        return this;
    }

    public CommonNormalEdit setBackgroundRes(@DrawableRes int drawableRes) {
        mRootView.setBackgroundResource(drawableRes);
        return this;
    }

    public CommonNormalEdit setImeOptions(int options) {
        mEtName.setImeOptions(options);
        return this;
    }

    /**
     * Copies the list into an array and delegates to the array version; a null or empty list
     * changes nothing.
     */
    public CommonNormalEdit setFilter(List<InputFilter> filterList) {
        if (filterList == null || filterList.isEmpty()) {
            return this;
        }
        InputFilter[] filters = new InputFilter[filterList.size()];
        for (int i = 0; i < filterList.size(); i++) {
            filters[i] = filterList.get(i);
        }
        setFilter(filters);
        return this;
    }

    public CommonNormalEdit setFilter(InputFilter[] filters) {
        if (filters == null || filters.length == 0) {
            return this;
        }
        // Appends to the field's current filters, so repeated calls accumulate: a length filter of
        // 10 followed by one of 5 leaves both, and input is capped at 5.
        InputFilter[] newFilters = ArrayUtils.addAll(mEtName.getFilters(), filters);
        mEtName.setFilters(newFilters);
        return this;
    }

    public EditText getEtName() {
        return mEtName;
    }

    public void setEtName(EditText etName) {
        mEtName = etName;
    }

    public String getEditText() {
        return mEtName.getText().toString();
    }

    public CommonNormalEdit setEditEnabled(boolean enabled) {
        mEtName.setEnabled(enabled);
        return this;
    }

    public CommonNormalEdit setEditFocusable(boolean focusable) {
        mEtName.setFocusable(focusable);
        return this;
    }

    public CommonNormalEdit setEditClick(OnClickListener listener) {
        mEtName.setOnClickListener(listener);
        return this;
    }

    public CommonNormalEdit setTextWatcher(TextWatcher watcher) {
        // Adds another watcher on each call, and earlier watchers stay registered.
        mEtName.addTextChangedListener(watcher);
        return this;
    }

    /**
     * Keeps the edit field's enabled state in step with the widget's own.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEtName.setEnabled(enabled);
    }
}
