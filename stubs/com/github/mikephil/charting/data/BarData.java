/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * The data of a bar chart: bar width (in x units) and the data sets.
 */
public class BarData extends ChartData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Moves the bars side by side: the i-th entries of all sets form group i, which starts at
     * fromX + i * (sets * (barWidth + barSpace) + groupSpace); the entries' x are rewritten.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Unlike the library, which throws for fewer than two sets, this stub groups any count.
        int maxCount = 0;
        for (IBarDataSet set : mDataSets) {
            maxCount = Math.max(maxCount, set.getEntryCount());
        }
        float groupWidth = mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
        for (int i = 0; i < maxCount; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f + mBarWidth / 2f;
                BarEntry entry = set.getEntryForIndex(i);
                if (entry != null) {
                    entry.setX(x);
                }
                x += mBarWidth / 2f + barSpace / 2f;
            }
        }
    }
}
