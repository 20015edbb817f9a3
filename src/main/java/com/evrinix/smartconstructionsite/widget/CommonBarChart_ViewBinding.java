/*
 * Assigns CommonBarChart's four view fields from their ids and clears them on unbind. Each lookup
 * fails if the id is missing or the view has another type, naming the field in the message. The
 * one-argument constructor searches the widget itself.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.evrinix.smartconstructionsite.R;

public class CommonBarChart_ViewBinding implements Unbinder {
  private CommonBarChart target;

  @UiThread
  public CommonBarChart_ViewBinding(CommonBarChart target) {
    this(target, target);
  }

  @UiThread
  public CommonBarChart_ViewBinding(CommonBarChart target, View source) {
    this.target = target;

    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mRecyclerTab = Utils.findRequiredViewAsType(source, R.id.recycler_tab, "field 'mRecyclerTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonBarChart target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any widget method touching the views would hit null.
    target.mTvUnit = null;
    target.mBarChart = null;
    target.mTvProjectName = null;
    target.mRecyclerTab = null;
  }
}
