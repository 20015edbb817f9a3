/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * The slices of a pie with the look of gaps, the selected slice and the value lines.
 */
public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float         mSliceSpace;
    private float         mSelectionShift         = 18f;
    private ValuePosition mYValuePosition         = ValuePosition.INSIDE_SLICE;
    private float         mValueLinePart1Offset   = 75f;
    private float         mValueLinePart1Length   = 0.3f;
    private float         mValueLinePart2Length   = 0.4f;
    private boolean       mUsingSliceColorAsValueLineColor;
    private int           mValueLineColor         = Color.BLACK;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Gap between slices in dp (at most 20). */
    public void setSliceSpace(float spaceDp) {
        // Clamped like the library, but kept in dp where the library stores pixels.
        mSliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** How far (dp) the selected slice sticks out. */
    public void setSelectionShift(float shift) {
        // Kept in dp; the library converts to pixels.
        mSelectionShift = shift;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public void setYValuePosition(ValuePosition pos) {
        mYValuePosition = pos;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    /** Where the value line starts, in percent of the slice's depth. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        mValueLinePart1Offset = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1Offset;
    }

    /** Length of the radial part of the value line, as a fraction of the radius. */
    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    /** Length of the horizontal part of the value line, as a fraction of the radius. */
    public void setValueLinePart2Length(float length) {
        mValueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
        mUsingSliceColorAsValueLineColor = enabled;
    }

    public int getValueLineColor(int index) {
        return mUsingSliceColorAsValueLineColor ? getColor(index) : mValueLineColor;
    }
}
