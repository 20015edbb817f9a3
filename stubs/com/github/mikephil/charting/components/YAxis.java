/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.components;

/**
 * Vertical axis of a bar chart (left or right side).
 */
public class YAxis extends AxisBase {

    private float mSpaceTop = 10f;

    /**
     * Free space above the largest value, in percent of the value range.
     */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
