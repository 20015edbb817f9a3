/*
 * Formats pie chart slice labels as the entry label, a space, then the value with one decimal
 * place, digit grouping and a percent sign.
 */
package com.dalvato.library.widget.chart;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class TitleValueFormatter extends ValueFormatter {
    public DecimalFormat mFormat;
    PieChart pieChart;

    public TitleValueFormatter(PieChart pieChart) {
        // 格式化数，参数表示保留几位小数，不是对double取几个数字
        this.pieChart = pieChart;
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        String percent = mFormat.format(value) + "%";
        return pieEntry.getLabel() + " " + percent;
    }
}
