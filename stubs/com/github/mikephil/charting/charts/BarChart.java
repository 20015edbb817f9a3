/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart: bars of every data set at their entries' x, with y-axis labels on the left (and
 * right when enabled), x-axis labels from the x axis' formatter and each bar's value above it.
 * A highlight's x is the entry's x.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis     = new XAxis();
    private final YAxis mAxisLeft  = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean     mDrawBorders;
    private boolean     mPinchZoom;
    private boolean     mDrawBarShadow;
    /**
     * The grid background starts on in this stub, while MPAndroidChart starts with it off until
     * setDrawGridBackground(true) is called.
     */
    private boolean     mDrawGridBackground = true;
    private boolean     mHighlightFullBar;

    // value ranges and plot area of the last drawing, used to find the bar under a tap
    private float       mXMin, mXMax, mYMin, mYMax;
    private final RectF mPlot = new RectF();
    private final RectF mBar  = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getBarData() {
        return mData;
    }

    /** Frame around the plot area. */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Kept only; the chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Grey full-height shadow behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Light grey background of the plot area. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Kept only; bars are never stacked here. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    /** Places the bars of all data sets side by side, see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData != null) {
            mData.groupBars(fromX, groupSpace, barSpace);
            invalidate();
        }
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (Math.abs(e.getX() - h.getX()) < 1e-4f) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mPlot.isEmpty() || y < mPlot.top || y > mPlot.bottom) {
            return null;
        }
        List<IBarDataSet> sets = mData.getDataSets();
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (x >= toPx(e.getX() - half) && x <= toPx(e.getX() + half)) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IBarDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        List<IBarDataSet> sets = mData.getDataSets();
        float barWidth = mData.getBarWidth();

        // value ranges
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : xMin - barWidth / 2f;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : xMax + barWidth / 2f;
        if (mXMax - mXMin <= 0) {
            mXMax = mXMin + 1f;
        }
        float yRange = yMax - yMin == 0 ? 1f : yMax - yMin;
        // Without a custom minimum, the y minimum here is the smaller of 0 and the lowest value,
        // with no bottom space, so bars always rise from 0. MPAndroidChart instead places the
        // minimum below the lowest value by the axis' bottom space.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : yMin;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : yMax + yRange * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax - mYMin <= 0) {
            mYMax = mYMin + 1f;
        }

        // y labels and the room they need
        float yInterval = mAxisLeft.computeInterval(mYMin, mYMax);
        int yCount = Math.min(100, (int) Math.floor(mYMax / yInterval) - (int) Math.ceil(mYMin / yInterval) + 1);
        float yFirst = (float) Math.ceil(mYMin / yInterval) * yInterval;
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float leftWidth = 0f, rightWidth = 0f;
        for (int i = 0; i < yCount; i++) {
            float v = yFirst + i * yInterval;
            if (mAxisLeft.isEnabled()) {
                leftWidth = Math.max(leftWidth, mTextPaint.measureText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft)));
            }
            if (mAxisRight.isEnabled()) {
                // Right-axis labels are measured and drawn at the left axis' values. The left
                // axis' interval and range are used. MPAndroidChart works out the right axis'
                // range and labels on their own.
                rightWidth = Math.max(rightWidth, mTextPaint.measureText(mAxisRight.getValueFormatter().getAxisLabel(v, mAxisRight)));
            }
        }
        float yTextHeight = textHeight();
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xTextHeight = textHeight();
        float valueHeight = 0f;
        for (IBarDataSet set : sets) {
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            valueHeight = Math.max(valueHeight, set.isDrawValuesEnabled() ? textHeight() + dp(4.5f) : 0f);
        }
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean xTop = mXAxis.isEnabled() && pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean xBottom = mXAxis.isEnabled() && pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE;
        float base = dp(8f);
        float plotLeft = mContentRect.left + base + (leftWidth > 0 ? leftWidth + dp(6f) : 0f);
        float plotRight = mContentRect.right - base - (rightWidth > 0 ? rightWidth + dp(6f) : 0f);
        // x labels wrapped into lines no wider than the room between two labels
        float xInterval = mXAxis.computeInterval(mXMin, mXMax);
        float xFirst = (float) Math.ceil(mXMin / xInterval) * xInterval;
        float slot = (plotRight - plotLeft) * xInterval / (mXMax - mXMin) - dp(4f);
        List<List<String>> xLabels = new ArrayList<>();
        int xLines = 1;
        for (int i = 0; i < 200 && xFirst + i * xInterval <= mXMax + 1e-4f; i++) {
            float v = mXAxis.isCenterAxisLabelsEnabled() ? xFirst + (i + 0.5f) * xInterval : xFirst + i * xInterval;
            List<String> lines = v > mXMax + 1e-4f ? new ArrayList<>()
                    : wrap(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), slot);
            xLabels.add(lines);
            xLines = Math.max(xLines, lines.size());
        }
        mPlot.set(plotLeft,
                mContentRect.top + Math.max(base, yTextHeight / 2f) + Math.max(valueHeight, xTop ? xLines * xTextHeight + dp(4f) : 0f),
                plotRight,
                mContentRect.bottom - Math.max(base, yTextHeight / 2f) - (xBottom ? xLines * xTextHeight + dp(4f) : 0f));
        if (mPlot.width() <= 0 || mPlot.height() <= 0) {
            mPlot.setEmpty();
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mPlot, mPaint);
        }

        // y grid lines and labels
        mPaint.setStrokeWidth(dp(0.5f));
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        mTextPaint.setColor(Color.BLACK);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < yCount; i++) {
            float v = yFirst + i * yInterval;
            float py = toPy(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(mPlot.left, py, mPlot.right, py, mPaint);
            }
            float baseline = py - (fm.ascent + fm.descent) / 2f;
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft), mPlot.left - dp(5f), baseline, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mAxisRight.getValueFormatter().getAxisLabel(v, mAxisRight), mPlot.right + dp(5f), baseline, mTextPaint);
            }
        }

        // x grid lines and labels
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < 200; i++) {
            float step = xFirst + i * xInterval;
            if (step > mXMax + 1e-4f) {
                break;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(toPx(step), mPlot.top, toPx(step), mPlot.bottom, mPaint);
            }
            float v = mXAxis.isCenterAxisLabelsEnabled() ? step + xInterval / 2f : step;
            if (v > mXMax + 1e-4f || !(xTop || xBottom)) {
                continue;
            }
            List<String> lines = xLabels.get(i);
            float half = 0f;
            for (String line : lines) {
                half = Math.max(half, mTextPaint.measureText(line) / 2f);
            }
            float px = toPx(v);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                px = Math.max(half, Math.min(getWidth() - half, px));
            }
            float lineHeight = fm.descent - fm.ascent;
            for (int l = 0; l < lines.size(); l++) {
                if (xBottom) {
                    canvas.drawText(lines.get(l), px, mPlot.bottom + dp(4f) - fm.ascent + l * lineHeight, mTextPaint);
                }
                if (xTop) {
                    canvas.drawText(lines.get(l), px, mPlot.top - dp(4f) - fm.descent - (lines.size() - 1 - l) * lineHeight, mTextPaint);
                }
            }
        }

        // axis lines and border
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1f));
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mPlot.right, mPlot.top, mPlot.right, mPlot.bottom, mPaint);
        }
        if (xBottom) {
            canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);
        }
        if (xTop) {
            canvas.drawLine(mPlot.left, mPlot.top, mPlot.right, mPlot.top, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(mPlot, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }

        // bars, clipped to the plot area
        canvas.save();
        canvas.clipRect(mPlot);
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float y = e.getY() * mPhaseY;
                float left = toPx(e.getX() - barWidth / 2f);
                float right = toPx(e.getX() + barWidth / 2f);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mPlot.top, right, mPlot.bottom, mPaint);
                }
                mBar.set(left, toPy(Math.max(y, 0f)), right, toPy(Math.min(y, 0f)));
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(mBar, mPaint);
                if (isHighlighted(e.getX(), s)) {
                    // A highlighted bar always gets this fixed translucent orange over it.
                    // MPAndroidChart takes the highlight colour and alpha from the data set.
                    mPaint.setColor(Color.argb(120, 255, 187, 115));
                    canvas.drawRect(mBar, mPaint);
                }
            }
        }
        canvas.restore();

        // values above (negative: below) the bars, only for bars inside the y range
        for (IBarDataSet set : sets) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            fm = mTextPaint.getFontMetrics();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float px = toPx(e.getX());
                if (px < mPlot.left || px > mPlot.right) {
                    continue;
                }
                float y = e.getY() * mPhaseY;
                if (y < mYMin || y > mYMax) {
                    continue;
                }
                float py = toPy(y);
                float baseline = y >= 0 ? py - dp(4.5f) - fm.descent : py + dp(4.5f) - fm.ascent;
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(set.getValueFormatter().getBarLabel(e), px, baseline, mTextPaint);
            }
        }
    }

    private float textHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float toPx(float x) {
        return mPlot.left + (x - mXMin) / (mXMax - mXMin) * mPlot.width();
    }

    private float toPy(float y) {
        return mPlot.bottom - (y - mYMin) / (mYMax - mYMin) * mPlot.height();
    }

    /** Breaks a label into lines no wider than width (by characters, at least one per line). */
    private List<String> wrap(String label, float width) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < label.length()) {
            int end = start + 1;
            while (end < label.length() && mTextPaint.measureText(label, start, end + 1) <= width) {
                end++;
            }
            lines.add(label.substring(start, end));
            start = end;
        }
        if (lines.isEmpty()) {
            lines.add(label);
        }
        return lines;
    }
}
