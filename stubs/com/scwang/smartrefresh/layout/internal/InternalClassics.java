/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalClassics), a
 * library not served here: the shared look of ClassicsHeader and ClassicsFooter.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A centred row of a small spinner (shown while refreshing / loading) and a status text.
 */
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {

    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    protected InternalClassics(Context context, AttributeSet attrs, int minHeightDp) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(minHeightDp));

        mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(10);
        addView(mProgressView, progressParams);

        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Size of the spinner in dp.
     */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float dpSize) {
        // Only the spinner is resized, as there is no arrow view here; the library's version sizes
        // both its arrow and its progress drawable.
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = params.height = dp(dpSize);
        mProgressView.setLayoutParams(params);
        return (T) this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    /**
     * Shows the finished text and hides the spinner.
     */
    protected int showFinish(String text) {
        mProgressView.setVisibility(GONE);
        mTitleText.setText(text);
        // The delay is fixed at 500 ms here; the library's classic views return a duration that
        // setFinishDuration can change.
        return 500;
    }

    protected void showText(String text, boolean progress) {
        mProgressView.setVisibility(progress ? VISIBLE : GONE);
        mTitleText.setText(text);
    }

    @Override
    public abstract int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
