/*
 * Connects WorkerDayTipActivity's @BindView fields to the views in its layout and routes clicks on
 * view_start to the activity's onClick. The constructor looks up every view by id and fails if any
 * is missing. unbind later clears the same fields and the listener, and may be called only once.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class WorkerDayTipActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null to mark the bindings as cleared.
   */
  private WorkerDayTipActivity target;

  /**
   * Kept separately so unbind can remove its click listener after the activity's field is nulled.
   */
  private View viewStart;

  @UiThread
  public WorkerDayTipActivity_ViewBinding(WorkerDayTipActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerDayTipActivity_ViewBinding(final WorkerDayTipActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The description text names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.view_start, "field 'mViewStart' and method 'onClick'");
    target.mViewStart = view;
    viewStart = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    WorkerDayTipActivity target = this.target;
    // A second call to unbind fails here.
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

    // Removes the listener so the view no longer refers back to the activity.
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
