/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.components;

/**
 * Legend under the chart: one coloured square and label per slice (pie) or data set (bar).
 * Drawn by the chart while enabled.
 */
public class Legend extends ComponentBase {

    public Legend() {
        mTextSize = 11f;
    }
}
