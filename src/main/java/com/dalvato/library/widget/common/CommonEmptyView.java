/*
 * Shows a fallback screen of an icon, a message and an optional reload text, all from an inflated
 * layout. Callers fill the texts through setters; setting reload text also makes it visible.
 */
package com.dalvato.library.widget.common;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvato.library.R;
import com.dalvato.library.bean.EmptyShowData;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;

/**
 * 类描述 :缺省页控件
 */

public class CommonEmptyView extends LinearLayout {
    private TextView mTvReload;
    private TextView mTvContent;
    private IconTextView mItvIcon;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The layout is inflated into this view, so the returned view is this container and the three
     * children are looked up from it. Setters called before this finishes would hit null fields,
     * but it runs inside every constructor.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = inflate(context, R.layout.common_empty_view, this);

        mItvIcon = view.findViewById(R.id.itv_icon);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvReload = view.findViewById(R.id.tv_reload);
    }

    public void setEmptyIcon(CharSequence charSequence) {
        mItvIcon.setText(charSequence);
    }

    public void setEmptyContent(CharSequence charSequence) {
        mTvContent.setText(charSequence);
    }

    /**
     * Giving reload text always makes the reload view visible, so callers need not call
     * setReloadShow(true) themselves.
     */
    public void setReloadText(String reloadText) {
        mTvReload.setText(reloadText);
        setReloadShow(true);
    }

    public void setReloadText(String reloadText, @IdRes int resColId) {
        mTvReload.setText(reloadText);
        // The color argument is a color resource id, resolved to a color value here.
        mTvReload.setTextColor(getResources().getColor(resColId));
        setReloadShow(true);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden reload text takes no space and the content moves up.
     */
    public void setReloadShow(boolean isShow) {
        mTvReload.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Takes content and icon from the bean and applies the same skip-if-empty rules as the
     * two-argument form.
     */
    public void setEmptyData(EmptyShowData emptyShowData) {
        setEmptyData(emptyShowData.getContent(), emptyShowData.getIcon());
    }

    /**
     * Empty values leave the current text in place. With content "" and icon "x", the message
     * keeps its previous text and only the icon changes.
     */
    public void setEmptyData(String content, CharSequence icon) {
        if (!StringUtil.isEmpty(content)) {
            mTvContent.setText(content);
        }
        if (!StringUtil.isEmpty(icon)) {
            mItvIcon.setText(icon);
        }
    }
}
