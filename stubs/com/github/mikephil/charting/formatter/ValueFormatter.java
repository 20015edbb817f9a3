/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/**
 * Turns values into the texts the charts draw. Every specific method falls back to
 * getFormattedValue(float), so overriding that one is enough.
 */
public abstract class ValueFormatter {

    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.##");

    /**
     * Stub: grouped digits, at most two decimals; the library returns String.valueOf(value).
     */
    public String getFormattedValue(float value) {
        return mDefaultFormat.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
