/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: holds the data, the highlighted values, the selection listener, the
 * y-animation phase and the legend; lays out the content area and draws the legend under it.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T                            mData;
    protected Highlight[]                  mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    /** Animation phase 0..1 the drawn values are scaled by. */
    protected float                        mPhaseY = 1f;
    /** Area left for the chart itself after padding, extra offsets and legend. */
    protected final RectF                  mContentRect = new RectF();
    protected final Paint                  mPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint                  mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Description mDescription = new Description();
    private final Legend      mLegend      = new Legend();
    private boolean           mHighlightPerTap = true;
    private float             mDragDecelerationFrictionCoef = 0.9f;
    private float             mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private ValueAnimator     mAnimator;
    private Highlight         mLastHighlighted;
    private float             mDownX, mDownY;
    private final int         mTouchSlop;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * This stub never draws the description; the library draws its text at the bottom right
     * whenever it is enabled.
     */
    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Whether a tap selects the value under the finger. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** Kept only; the charts here do not fling. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Extra space (dp) around the chart, e.g. for labels drawn outside a pie. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    /** Grows the values from 0 to their size within durationMillis along the given curve. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(easing);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseY = 0f;
        mAnimator.start();
    }

    /** Highlights the value at x of data set dataSetIndex and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, callListener);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex), callListener);
        }
    }

    /**
     * Highlights h (null clears); the listener gets onValueSelected with the entry found for h,
     * or onNothingSelected when there is none.
     */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : getEntryForHighlight(h);
        if (e == null) {
            h = null;
            mIndicesToHighlight = null;
        } else {
            h = new Highlight(h.getX(), e.getY(), h.getDataSetIndex());
            mIndicesToHighlight = new Highlight[]{h};
        }
        mLastHighlighted = h;
        if (callListener && mSelectionListener != null) {
            if (h == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    /** Sets the highlighted values without telling the listener; null clears them. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        mLastHighlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    protected boolean isHighlighted(float x, int dataSetIndex) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && h.getDataSetIndex() == dataSetIndex && Math.abs(h.getX() - x) < 1e-4f) {
                return true;
            }
        }
        return false;
    }

    /** The entry h points at, or null. */
    protected abstract Entry getEntryForHighlight(Highlight h);

    /** The value under the touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Draws the chart into mContentRect. */
    protected abstract void drawChart(Canvas canvas);

    /** Fills the legend's labels and colours. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // The no-data text is fixed here, while the library lets setNoDataText change it.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        mContentRect.set(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight),
                getHeight() - getPaddingBottom() - dp(mExtraBottom));
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        if (mContentRect.width() > 0 && mContentRect.height() > 0) {
            drawChart(canvas);
        }
    }

    /** Draws the legend at the bottom, wrapping its items into rows, and shrinks mContentRect. */
    private void drawLegend(Canvas canvas) {
        // Here the legend always runs along the bottom, while the library places it by its
        // alignment and orientation, with bottom left being only the default.
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent + dp(4f);
        float form = dp(8f);
        float left = getPaddingLeft() + dp(5f);
        float right = getWidth() - getPaddingRight() - dp(5f);
        // item positions: x and row
        float[] xs = new float[labels.size()];
        int[] rows = new int[labels.size()];
        float x = left;
        int row = 0;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float w = form + (label.isEmpty() ? 0 : dp(4f) + mTextPaint.measureText(label));
            if (x > left && x + w > right) {
                row++;
                x = left;
            }
            xs[i] = x;
            rows[i] = row;
            x += w + dp(10f);
        }
        float height = (row + 1) * lineHeight;
        float top = getHeight() - getPaddingBottom() - height;
        mContentRect.bottom = Math.min(mContentRect.bottom, top);
        for (int i = 0; i < labels.size(); i++) {
            float centerY = top + rows[i] * lineHeight + lineHeight / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            canvas.drawRect(xs[i], centerY - form / 2f, xs[i] + form, centerY + form / 2f, mPaint);
            String label = labels.get(i);
            if (label != null && !label.isEmpty()) {
                mTextPaint.setColor(Color.BLACK);
                canvas.drawText(label, xs[i] + form + dp(4f), centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTap || mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    performClick();
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    // A tap on the selected value or on nothing clears the selection.
                    if (h == null || h.equalTo(mLastHighlighted)) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mPhaseY = 1f;
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
