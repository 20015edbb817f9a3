/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.data;

/**
 * One slice of a pie: its value (y) and label.
 */
public class PieEntry extends Entry {

    private String mLabel;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}
