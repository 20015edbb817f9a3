/*
 * Connects WorkAreaListActivity to its layout. Four views are stored in the activity's fields, and
 * two views route their clicks to the activity's onClick method, which switches on the view id.
 * The add row is both a field and a click target, while the search container only receives a
 * listener, so its view is kept here just to detach it later.
 */
package com.evrinix.smartconstructionsite.activity.department.workarea;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class WorkAreaListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private WorkAreaListActivity target;

  /**
   * Held only so unbind can remove the listener again.
   */
  private View lineAddWorkAreaView;

  private View clTvSearchView;

  @UiThread
  public WorkAreaListActivity_ViewBinding(WorkAreaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAreaListActivity_ViewBinding(final WorkAreaListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mItvSearch = Utils.findRequiredViewAsType(source, R.id.itv_search, "field 'mItvSearch'", IconTextView.class);
    target.mTvAddWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_add_work_area, "field 'mTvAddWorkArea'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.line_add_work_area, "field 'mLineAddWorkArea' and method 'onClick'");
    target.mLineAddWorkArea = Utils.castView(view, R.id.line_add_work_area, "field 'mLineAddWorkArea'", LinearLayout.class);
    lineAddWorkAreaView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one
    // quick double tap does not open the add dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The search container has no matching field in the activity, so it is only looked up and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.cl_tv_search, "method 'onClick'");
    clTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkAreaListActivity target = this.target;
    // Calling unbind twice throws. Otherwise the view fields are nulled and both listeners
    // detached before the base class releases its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mItvSearch = null;
    target.mTvAddWorkArea = null;
    target.mLineAddWorkArea = null;

    lineAddWorkAreaView.setOnClickListener(null);
    lineAddWorkAreaView = null;
    clTvSearchView.setOnClickListener(null);
    clTvSearchView = null;

    super.unbind();
  }
}
