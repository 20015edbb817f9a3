/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A set of bars drawn in one colour.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
