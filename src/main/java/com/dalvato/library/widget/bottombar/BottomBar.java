/*
 * A horizontal LinearLayout of tabs with equal weights. addItem gives each tab its index and a
 * click listener that calls selectTab; setCurrentItem uses the same path. selectTab keeps
 * mCurrentPosition and the tabs' selected flags in step and tells the listener. The first tab
 * added starts selected.
 */
package com.dalvato.library.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏:横向等分排列{@link BottomBarTab},点击标签选中该标签并回调{@link OnTabSelectedListener}。
 * 第一个添加的标签默认选中。
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    /**
     * Starts at 0, so the first tab added is shown as selected; it is always an index into mTabs.
     */
    private int mCurrentPosition = 0;
    private OnTabSelectedListener mListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // White is applied only when XML attributes or a style gave no background.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 添加一个标签
     */
    public BottomBar addItem(final BottomBarTab tab) {
        final int position = mTabs.size();
        // The position equals the tab's index in mTabs, because tabs are only ever appended.
        tab.setTabPosition(position);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab.getTabPosition());
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the bar's width.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        addView(tab, params);
        mTabs.add(tab);
        // Only the tab at the current position is marked selected as it is added; every other tab
        // gets false.
        tab.setSelected(position == mCurrentPosition);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 切换到指定位置的标签,与点击该标签相同(会回调监听)
     */
    public void setCurrentItem(int position) {
        selectTab(position);
    }

    private void selectTab(int position) {
        // Out-of-range positions are ignored, including any position while no tab has been added.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        // Choosing the current tab changes nothing and fires only onTabReselected.
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        mTabs.get(position).setSelected(true);
        if (prePosition >= 0 && prePosition < mTabs.size()) {
            mTabs.get(prePosition).setSelected(false);
        }
        if (mListener != null) {
            // onTabSelected fires first, then onTabUnselected with the old position.
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        /**
         * @param position    新选中的位置
         * @param prePosition 之前选中的位置
         */
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
