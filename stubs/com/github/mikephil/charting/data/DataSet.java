/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the data sets: keeps the caller's entry list (not a copy), label, colours and value
 * text settings.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected List<T>        mEntries;
    private   String         mLabel;
    private   List<Integer>  mColors          = new ArrayList<>();
    private   List<Integer>  mValueTextColors = new ArrayList<>();
    private   float          mValueTextSize   = 10f;
    private   boolean        mDrawValues      = true;
    private   ValueFormatter mValueFormatter;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueTextColors.add(Color.BLACK);
    }

    public void setValues(List<T> values) {
        mEntries = values == null ? new ArrayList<T>() : values;
    }

    public List<T> getValues() {
        return mEntries;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        // An out-of-range index gives null in this stub, whereas MPAndroidChart's DataSet reads
        // the list directly and throws.
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setColors(List<Integer> colors) {
        // A null or empty list is ignored and others are copied; the library keeps the caller's
        // list itself.
        if (colors != null && !colors.isEmpty()) {
            mColors = new ArrayList<>(colors);
        }
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    @Override
    public int getColor(int index) {
        // Math.abs makes a negative index wrap here; the library's plain modulo throws.
        return mColors.get(Math.abs(index) % mColors.size());
    }

    public void setValueTextColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            mValueTextColors = new ArrayList<>(colors);
        }
    }

    @Override
    public int getValueTextColor(int index) {
        return mValueTextColors.get(Math.abs(index) % mValueTextColors.size());
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }

    @Override
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }
}
