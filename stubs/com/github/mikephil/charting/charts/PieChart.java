/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Pie (or donut) chart of one PieDataSet. Angles start at the rotation angle (0 = 3 o'clock) and
 * run clockwise; a highlight's x is the entry index. The selected slice sticks out by the data
 * set's selection shift.
 */
public class PieChart extends Chart<PieData> {

    private boolean      mDrawHole                = true;
    private boolean      mDrawRoundedSlices;
    private boolean      mUsePercentValues;
    private int          mHoleColor               = Color.WHITE;
    private int          mTransparentCircleColor  = Color.WHITE;
    private int          mTransparentCircleAlpha  = 100;
    private float        mHoleRadius              = 50f;
    private float        mTransparentCircleRadius = 55f;
    private boolean      mDrawCenterText          = true;
    private CharSequence mCenterText              = "";
    private float        mRotationAngle           = 270f;
    private boolean      mRotationEnabled         = true;
    private boolean      mDrawEntryLabels         = true;

    // geometry of the last drawing, used to find the slice under a tap
    private float mCenterX, mCenterY, mRadius;
    /** Whether the outside value texts are drawn one word per line (set by each draw). */
    private boolean mWrapValues;

    private final Path  mPath = new Path();
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    /** Kept only; slices are drawn with straight ends. */
    public void setDrawRoundedSlices(boolean enabled) {
        mDrawRoundedSlices = enabled;
    }

    /** Values are passed to the formatter as percent of the total instead of raw. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    /** Kept only; the pie is not turned by touch. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Whether the entry labels are drawn inside the slices. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForIndex((int) h.getX());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (set == null || total <= 0 || mRadius <= 0) {
            return null;
        }
        double dist = Math.hypot(x - mCenterX, y - mCenterY);
        if (dist > mRadius || (mDrawHole && dist < mRadius * mHoleRadius / 100f)) {
            return null;
        }
        double angle = Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX)) - mRotationAngle;
        angle = ((angle % 360) + 360) % 360;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = Math.max(0f, set.getEntryForIndex(i).getY());
            float sweep = value / total * 360f;
            if (value > 0 && angle >= start && angle < start + sweep) {
                return new Highlight(i, value, 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF c = mContentRect;
        float shift = dp(set.getSelectionShift());
        float valueTextPx = dp(set.getValueTextSize());
        boolean outside = set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float holeFraction = mHoleRadius / 100f;
        // distance of the inside labels from the centre, as a fraction of the radius
        float labelFraction = mDrawHole ? 1f - (1f - holeFraction) / 2f : 1f - 0.36f;

        float total = mData.getYValueSum();
        float radius = Math.min(c.width(), c.height()) / 2f - shift;
        if (outside) {
            // leave room above and below for the value lines and their texts
            radius = Math.min(radius, (c.height() / 2f - valueTextPx) / (labelFraction * (1f + set.getValueLinePart1Length())));
            // each text sits beside its slice's line: the radius leaves it room up to the sides; a
            // text too wide for a fair pie goes on one line per word
            float floor = Math.min(c.width(), c.height()) / 4f;
            float fit = fitValues(set, total, labelFraction, false);
            // Splitting value texts into one line per word belongs to this stub only; the library
            // draws each value on a single line.
            mWrapValues = fit < floor;
            if (mWrapValues) {
                fit = Math.max(floor, fitValues(set, total, labelFraction, true));
            }
            radius = Math.min(radius, fit);
        }
        if (radius <= 0) {
            return;
        }
        mCenterX = c.centerX();
        mCenterY = c.centerY();
        mRadius = radius;
        float holeR = mDrawHole ? radius * holeFraction : 0f;
        float spacePx = dp(set.getSliceSpace());

        int visible = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getY() > 0) {
                visible++;
            }
        }

        // slices
        mPaint.setStyle(Paint.Style.FILL);
        float angle = 0f;
        for (int i = 0; total > 0 && i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getY();
            if (value <= 0) {
                continue;
            }
            float sliceAngle = value / total * 360f;
            float start = mRotationAngle + angle * mPhaseY;
            float sweep = sliceAngle * mPhaseY;
            angle += sliceAngle;
            float r = isHighlighted(i, 0) ? radius + shift : radius;
            mPaint.setColor(set.getColor(i));
            buildSlice(r, holeR, start, sweep, visible > 1 ? spacePx : 0f);
            canvas.drawPath(mPath, mPaint);
        }

        // translucent ring and hole
        if (mDrawHole) {
            float tr = radius * mTransparentCircleRadius / 100f;
            if (tr > holeR) {
                mPath.reset();
                mPath.setFillType(Path.FillType.EVEN_ODD);
                mPath.addCircle(mCenterX, mCenterY, tr, Path.Direction.CW);
                mPath.addCircle(mCenterX, mCenterY, holeR, Path.Direction.CW);
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawPath(mPath, mPaint);
                mPath.setFillType(Path.FillType.WINDING);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, holeR, mPaint);
        }

        drawValues(canvas, set, radius, holeR, labelFraction, total, outside);

        // centre text, one row per line
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            // Only plain lines split at "\n" are drawn, so spans are lost and long lines are not
            // wrapped to the hole; the library lays the centre text out with a StaticLayout that
            // keeps both.
            String[] lines = mCenterText.toString().split("\n");
            float y = mCenterY - lines.length * lineHeight / 2f - fm.ascent;
            for (String line : lines) {
                canvas.drawText(line, mCenterX, y, mTextPaint);
                y += lineHeight;
            }
        }
    }

    /**
     * The largest radius at which every value text (on one line, or one line per word when wrap)
     * fits between the end of its slice's value line and the side of the view.
     */
    private float fitValues(PieDataSet set, float total, float labelFraction, boolean wrap) {
        RectF c = mContentRect;
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        float fit = Float.MAX_VALUE;
        float angle = 0f;
        for (int i = 0; total > 0 && i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getY();
            if (value <= 0) {
                continue;
            }
            float sliceAngle = value / total * 360f;
            double rad = Math.toRadians(mRotationAngle + angle + sliceAngle / 2f);
            angle += sliceAngle;
            String text = set.getValueFormatter().getPieLabel(mUsePercentValues ? value / total * 100f : value,
                    set.getEntryForIndex(i));
            float width = 0f;
            for (String line : wrap ? text.split(" ") : new String[]{text}) {
                width = Math.max(width, mTextPaint.measureText(line));
            }
            float reach = labelFraction * ((1f + set.getValueLinePart1Length()) * Math.abs((float) Math.cos(rad))
                    + set.getValueLinePart2Length() * Math.abs((float) Math.sin(rad)));
            // the texts may use the extra offsets beside the pie, up to the view's padding
            float room = (Math.cos(rad) < 0 ? c.centerX() - getPaddingLeft() : getWidth() - getPaddingRight() - c.centerX()) - dp(2f);
            if (reach > 0) {
                fit = Math.min(fit, (room - width - dp(5f)) / reach);
            }
        }
        return fit;
    }

    /** Values (inside the slices or outside at the end of a value line) and entry labels. */
    private void drawValues(Canvas canvas, PieDataSet set, float radius, float holeR, float labelFraction,
                            float total, boolean outside) {
        if (total <= 0) {
            return;
        }
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float centerOffset = -(fm.ascent + fm.descent) / 2f;
        float labelR = radius * labelFraction;
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float value = entry.getY();
            if (value <= 0) {
                continue;
            }
            float sliceAngle = value / total * 360f;
            float mid = mRotationAngle + (angle + sliceAngle / 2f) * mPhaseY;
            angle += sliceAngle;
            double rad = Math.toRadians(mid);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            String text = set.getValueFormatter().getPieLabel(mUsePercentValues ? value / total * 100f : value, entry);
            boolean drawLabel = mDrawEntryLabels && entry.getLabel() != null;

            if (set.isDrawValuesEnabled() && outside) {
                float line1R = mDrawHole
                        ? (radius - holeR) * set.getValueLinePart1OffsetPercentage() / 100f + holeR
                        : radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float p0x = mCenterX + line1R * cos;
                float p0y = mCenterY + line1R * sin;
                float p1x = mCenterX + labelR * (1f + set.getValueLinePart1Length()) * cos;
                float p1y = mCenterY + labelR * (1f + set.getValueLinePart1Length()) * sin;
                float part2 = labelR * set.getValueLinePart2Length() * Math.abs(sin);
                boolean left = cos < 0;
                float p2x = left ? p1x - part2 : p1x + part2;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1f));
                mPaint.setColor(set.getValueLineColor(i));
                mPath.reset();
                mPath.moveTo(p0x, p0y);
                mPath.lineTo(p1x, p1y);
                mPath.lineTo(p2x, p1y);
                canvas.drawPath(mPath, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                mTextPaint.setColor(set.getValueTextColor(i));
                // kept inside the view even where the pie leaves it too little room
                String[] lines = mWrapValues ? text.split(" ") : new String[]{text};
                float ty = p1y + centerOffset - (lines.length - 1) * lineHeight / 2f;
                for (String line : lines) {
                    // Pulling the texts back inside the view belongs to this stub only; the
                    // library draws them at the end of the value line even where they run past the
                    // edge.
                    float tx = left ? Math.max(p2x - dp(5f), getPaddingLeft() + dp(2f) + mTextPaint.measureText(line))
                            : Math.min(p2x + dp(5f), getWidth() - getPaddingRight() - dp(2f) - mTextPaint.measureText(line));
                    canvas.drawText(line, tx, ty, mTextPaint);
                    ty += lineHeight;
                }
            }

            float lx = mCenterX + labelR * cos;
            float ly = mCenterY + labelR * sin;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            boolean insideValue = set.isDrawValuesEnabled() && !outside;
            if (insideValue) {
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(text, lx, ly + (drawLabel ? centerOffset - lineHeight / 2f : centerOffset), mTextPaint);
            }
            if (drawLabel) {
                mTextPaint.setColor(Color.WHITE);
                canvas.drawText(entry.getLabel(), lx, ly + (insideValue ? centerOffset + lineHeight / 2f : centerOffset), mTextPaint);
            }
        }
    }

    /** Puts one slice (a ring segment when innerR > 0) into mPath, narrowed by the gap spacePx. */
    private void buildSlice(float r, float innerR, float start, float sweep, float spacePx) {
        mPath.reset();
        if (sweep >= 359.99f && spacePx == 0f) {
            mPath.addCircle(mCenterX, mCenterY, r, Path.Direction.CW);
            if (innerR > 0) {
                mPath.addCircle(mCenterX, mCenterY, innerR, Path.Direction.CCW);
            }
            return;
        }
        float outerSpace = Math.min(sweep / 2f, (float) Math.toDegrees(spacePx / r));
        mOval.set(mCenterX - r, mCenterY - r, mCenterX + r, mCenterY + r);
        mPath.arcTo(mOval, start + outerSpace / 2f, sweep - outerSpace, true);
        if (innerR > 0) {
            float innerSpace = Math.min(sweep / 2f, (float) Math.toDegrees(spacePx / innerR));
            mOval.set(mCenterX - innerR, mCenterY - innerR, mCenterX + innerR, mCenterY + innerR);
            mPath.arcTo(mOval, start + sweep - innerSpace / 2f, -(sweep - innerSpace));
        } else {
            mPath.lineTo(mCenterX, mCenterY);
        }
        mPath.close();
    }
}
