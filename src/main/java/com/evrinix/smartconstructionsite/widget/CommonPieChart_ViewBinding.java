/*
 * Links CommonPieChart's three @BindView fields to the views of its inflated layout and clears
 * them again. The constructor looks up each required view by id and casts it to the field type.
 * unbind nulls the fields and can run only once per binding.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.evrinix.smartconstructionsite.R;

public class CommonPieChart_ViewBinding implements Unbinder {
    private CommonPieChart target;

    @UiThread
    public CommonPieChart_ViewBinding(CommonPieChart target) {
        this(target, target);
    }

    @UiThread
    public CommonPieChart_ViewBinding(CommonPieChart target, View source) {
        this.target = target;

        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mRecyclerTab = Utils.findRequiredViewAsType(source, R.id.recycler_tab, "field 'mRecyclerTab'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonPieChart target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPieChart = null;
        target.mTvProjectName = null;
        target.mRecyclerTab = null;
    }
}
