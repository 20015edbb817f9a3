/*
 * ButterKnife binding for the parent-department picker. Its constructor finds the title bar, the
 * breadcrumb strip and the fragment container in the given view, checks each one's type and writes
 * it into the activity's fields. Unbinding sets those three fields back to null and forgets the
 * activity. Unlike the director screen's binding, it has no base binding to chain to, so all three
 * fields are handled here.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class SelectSuperDepartMentActivity_ViewBinding implements Unbinder {
  private SelectSuperDepartMentActivity target;

  @UiThread
  public SelectSuperDepartMentActivity_ViewBinding(SelectSuperDepartMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSuperDepartMentActivity_ViewBinding(SelectSuperDepartMentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerViewDepartment = Utils.findRequiredViewAsType(source, R.id.recycler_view_department, "field 'mRecyclerViewDepartment'", RecyclerView.class);
    target.mFramLayoutId = Utils.findRequiredViewAsType(source, R.id.framLayoutId, "field 'mFramLayoutId'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSuperDepartMentActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerViewDepartment = null;
    target.mFramLayoutId = null;
  }
}
