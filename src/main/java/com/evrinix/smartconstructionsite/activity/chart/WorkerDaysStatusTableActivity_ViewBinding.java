/*
 * Fills WorkerDaysStatusTableActivity's @BindView fields from its layout and fails at construction
 * if any id is missing. unbind nulls the same fields again. Unlike the tip screen's binding, it
 * attaches no click listener to view_start.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class WorkerDaysStatusTableActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null so that a second call can be detected.
   */
  private WorkerDaysStatusTableActivity target;

  @UiThread
  public WorkerDaysStatusTableActivity_ViewBinding(WorkerDaysStatusTableActivity target) {
    // Looks up views under the window's decor view, so the content layout has to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerDaysStatusTableActivity_ViewBinding(WorkerDaysStatusTableActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent, and the quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mViewStart = Utils.findRequiredView(source, R.id.view_start, "field 'mViewStart'");
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvZhi = Utils.findRequiredViewAsType(source, R.id.tv_zhi, "field 'mTvZhi'", TextView.class);
    target.mViewEnd = Utils.findRequiredView(source, R.id.view_end, "field 'mViewEnd'");
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mClDate = Utils.findRequiredViewAsType(source, R.id.cl_date, "field 'mClDate'", ConstraintLayout.class);
    target.mViewDate = Utils.findRequiredView(source, R.id.view_date, "field 'mViewDate'");
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mClTime = Utils.findRequiredViewAsType(source, R.id.cl_time, "field 'mClTime'", ConstraintLayout.class);
    target.mCommonSmartTable = Utils.findRequiredViewAsType(source, R.id.common_smart_table, "field 'mCommonSmartTable'", CommonSmartTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerDaysStatusTableActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewStart = null;
    target.mTvStart = null;
    target.mTvZhi = null;
    target.mViewEnd = null;
    target.mTvEnd = null;
    target.mClDate = null;
    target.mViewDate = null;
    target.mTvDate = null;
    target.mClTime = null;
    target.mCommonSmartTable = null;
  }
}
