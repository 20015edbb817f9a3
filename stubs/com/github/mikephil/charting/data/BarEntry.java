/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.data;

/**
 * One bar at position x with height y.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
