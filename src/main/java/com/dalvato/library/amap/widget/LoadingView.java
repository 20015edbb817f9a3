/*
 * An overlay view that shows a spinner with text while loading, hides itself on success, and shows
 * the error text on failure. Only in the error state does a tap reach the retry listener. The view
 * starts hidden, and each show method sets both the visibility and the error flag.
 */
package com.dalvato.library.amap.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态：加载中（转圈+文字）、成功（隐藏）、失败（文字，点击重试）
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTvMessage;
    private OnClickListener mOnErrorClickListener;
    /**
     * Set only by showErrorInfo, and the click handler reads it to decide whether a tap means
     * retry.
     */
    private boolean mError;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 is about 60% opaque black over the content below.
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        mProgressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(mProgressBar, params);
        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The margin is 200 raw pixels and is not scaled by screen density.
        textParams.bottomMargin = 200;
        addView(mTvMessage, textParams);
        // Setting a click listener makes the whole overlay clickable, so taps do not reach the
        // views beneath; outside the error state they are ignored.
        setOnClickListener(v -> {
            if (mError && mOnErrorClickListener != null) {
                mOnErrorClickListener.onClick(v);
            }
        });
        setVisibility(GONE);
    }

    public void setOnErrorClickListener(OnClickListener listener) {
        mOnErrorClickListener = listener;
    }

    public void showLoading(String message) {
        // The spinner is shown again here because showErrorInfo hides it.
        mError = false;
        mProgressBar.setVisibility(VISIBLE);
        mTvMessage.setText(message);
        setVisibility(VISIBLE);
    }

    public void showSuccess() {
        mError = false;
        setVisibility(GONE);
    }

    public void showErrorInfo(String message) {
        mError = true;
        mProgressBar.setVisibility(View.GONE);
        // A retry line is added to the message; setOnErrorClickListener supplies what a tap then
        // does.
        mTvMessage.setText(message + "\n点击重试");
        setVisibility(VISIBLE);
    }
}
