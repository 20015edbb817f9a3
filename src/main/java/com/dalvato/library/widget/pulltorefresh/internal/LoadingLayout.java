/*
 * Horizontal row with a small indeterminate spinner and a label, used for both the header and the
 * footer. Each public state method goes through setState, which records the state, shows the
 * spinner only while refreshing and sets the label for that state. The label setters store new
 * text and re-apply the current label at once.
 */
package com.dalvato.library.widget.pulltorefresh.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新的头部/上拉加载的底部:进度圈 + 提示文字,
 * 根据状态(拉动中/可松开/刷新中)显示对应文字
 */
public class LoadingLayout extends LinearLayout {
    private final ProgressBar mProgressBar;
    private final TextView mTvLabel;
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mRefreshingLabel;
    /**
     * One of the STATE_ values below; it picks which stored label updateLabel shows.
     */
    private int mState;

    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    /**
     * @param isHeader true为下拉刷新的头部,false为上拉加载的底部
     */
    public LoadingLayout(Context context, boolean isHeader) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;

        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        // 20 dp spinner with an 8 dp gap before the text; at density 2 these are 40 and 16 px.
        int size = (int) (20 * density + 0.5f);
        LayoutParams pbParams = new LayoutParams(size, size);
        pbParams.rightMargin = (int) (8 * density + 0.5f);
        addView(mProgressBar, pbParams);

        mTvLabel = new TextView(context);
        mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // ARGB with full alpha, a mid grey.
        mTvLabel.setTextColor(0xFF999999);
        addView(mTvLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Header defaults read "Pull to refresh", "Release to refresh", "Refreshing..."; footer
        // defaults are the matching load-more texts.
        if (isHeader) {
            mPullLabel = "下拉刷新";
            mReleaseLabel = "松开刷新";
            mRefreshingLabel = "正在刷新...";
        } else {
            mPullLabel = "上拉加载更多";
            mReleaseLabel = "松开加载更多";
            mRefreshingLabel = "正在加载...";
        }
        // Runs after the labels are assigned so the first text shown is the pull label.
        reset();
    }

    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        // The new text shows at once only if the layout is currently in the pull state.
        updateLabel();
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
        updateLabel();
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
        updateLabel();
    }

    /**
     * 拉动中,距离不足以刷新
     */
    public void pullToRefresh() {
        setState(STATE_PULL);
    }

    /**
     * 拉动距离已足够,松开即刷新
     */
    public void releaseToRefresh() {
        setState(STATE_RELEASE);
    }

    public void refreshing() {
        setState(STATE_REFRESHING);
    }

    public void reset() {
        // Reset and pull share one state, so a reset layout shows the pull label with the spinner
        // hidden.
        setState(STATE_PULL);
    }

    private void setState(int state) {
        mState = state;
        // Spinner visibility depends on the state alone.
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        updateLabel();
    }

    private void updateLabel() {
        switch (mState) {
            case STATE_RELEASE:
                mTvLabel.setText(mReleaseLabel);
                break;
            case STATE_REFRESHING:
                mTvLabel.setText(mRefreshingLabel);
                break;
            // STATE_PULL and any other value fall back to the pull label.
            default:
                mTvLabel.setText(mPullLabel);
                break;
        }
    }
}
