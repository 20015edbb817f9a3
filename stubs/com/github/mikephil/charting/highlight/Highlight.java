/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.highlight;

/**
 * One highlighted value: x (for a pie the entry index), y and the index of its data set.
 */
public class Highlight {

    private final float mX;
    private final float mY;
    private final int   mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public boolean equalTo(Highlight h) {
        // The library also compares stack and data index.
        return h != null && h.mX == mX && h.mDataSetIndex == mDataSetIndex;
    }
}
