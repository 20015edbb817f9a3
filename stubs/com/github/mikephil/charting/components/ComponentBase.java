/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.components;

/**
 * Common part of the chart components: enabled flag and text size (dp).
 */
public abstract class ComponentBase {

    protected boolean mEnabled  = true;
    protected float   mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        // The library clamps to 6–24 dp and stores pixels; this stub keeps the value as given.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
