/*
 * A vertical LinearLayout built in code, with an IconTextView icon above a small title.
 * setSelected sets the view's own selected state, swaps the icon text and applies the fixed blue
 * or gray color to both icon and title. The tab's position is stored for BottomBar through
 * package-private accessors.
 */
package com.dalvato.library.widget.bottombar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.widget.IconTextView;

/**
 * 底部栏的一个标签:字体图标 + 文字,选中时显示选中图标与选中颜色
 */
public class BottomBarTab extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF1B82D2;
    private static final int COLOR_UNSELECTED = 0xFF999999;

    private final IconTextView mItvIcon;
    private final TextView mTvTitle;
    private final CharSequence mSelectedIcon;
    private final CharSequence mUnselectedIcon;
    /**
     * Stays -1 until BottomBar.addItem assigns the index.
     */
    private int mTabPosition = -1;

    /**
     * @param selectedIcon   选中时的图标
     * @param unselectedIcon 未选中时的图标
     * @param title          标签文字
     */
    public BottomBarTab(Context context, CharSequence selectedIcon, CharSequence unselectedIcon, String title) {
        super(context);
        mSelectedIcon = selectedIcon;
        // A null unselected icon falls back to the selected one, so only the color changes.
        mUnselectedIcon = unselectedIcon == null ? selectedIcon : unselectedIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DimenUtil.dip2px(context, 2);
        setPadding(0, padding, 0, padding);
        // Makes the tab clickable so taps reach the listener that BottomBar sets.
        setClickable(true);

        mItvIcon = new IconTextView(context);
        mItvIcon.setGravity(Gravity.CENTER);
        mItvIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        mItvIcon.setIncludeFontPadding(false);
        addView(mItvIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mTvTitle.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DimenUtil.dip2px(context, 1);
        addView(mTvTitle, titleParams);

        // Starts with the unselected look; BottomBar.addItem then sets the real state.
        updateState(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super keeps the view's drawable selected state in step with the colors.
        super.setSelected(selected);
        updateState(selected);
    }

    private void updateState(boolean selected) {
        int color = selected ? COLOR_SELECTED : COLOR_UNSELECTED;
        mItvIcon.setText(selected ? mSelectedIcon : mUnselectedIcon);
        mItvIcon.setTextColor(color);
        mTvTitle.setTextColor(color);
    }

    void setTabPosition(int position) {
        mTabPosition = position;
    }

    int getTabPosition() {
        return mTabPosition;
    }
}
