/*
 * Binds views from the inflated layout into the fragment's fields and routes clicks on two text
 * views to the fragment's onClick, on top of the base list fragment's bindings. The constructor
 * looks up each required view by id and keeps the two clickable ones so unbind can detach their
 * listeners. unbind clears the fragment's fields and those listeners, then hands off to the base
 * class. The target reference acts as a guard: once it is null, a second unbind throws.
 */
package com.evrinix.smartconstructionsite.fragment.department;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListFragment_ViewBinding;

public class DepartMentManagerFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private DepartMentManagerFragment target;

  private View tvAddSubView;
  private View tvDepartmentManageView;

  @UiThread
  public DepartMentManagerFragment_ViewBinding(DepartMentManagerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so the
    // layout must contain all four ids bound here.
    view = Utils.findRequiredView(source, R.id.tv_add_sub, "field 'mTvAddSub' and method 'onClick'");
    target.mTvAddSub = Utils.castView(view, R.id.tv_add_sub, "field 'mTvAddSub'", TextView.class);
    tvAddSubView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_department_manage, "field 'mTvDepartmentManage' and method 'onClick'");
    target.mTvDepartmentManage = Utils.castView(view, R.id.tv_department_manage, "field 'mTvDepartmentManage'", TextView.class);
    tvDepartmentManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mViewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'mViewMiddle'");
    target.mLineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DepartMentManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind call hits the check above.
    this.target = null;

    target.mTvAddSub = null;
    target.mTvDepartmentManage = null;
    target.mViewMiddle = null;
    target.mLineBottom = null;

    tvAddSubView.setOnClickListener(null);
    tvAddSubView = null;
    tvDepartmentManageView.setOnClickListener(null);
    tvDepartmentManageView = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
