/*
 * ButterKnife binding for the director-picker screen. It chains to the base list binding for the
 * shared views, then binds the one horizontal strip, and unbinding clears that field before the
 * base class clears its own.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SelectDepartMentDirectorActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SelectDepartMentDirectorActivity target;

  @UiThread
  public SelectDepartMentDirectorActivity_ViewBinding(SelectDepartMentDirectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDepartMentDirectorActivity_ViewBinding(SelectDepartMentDirectorActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Looks up the strip in the given view and checks its type; it throws at bind time if the
    // layout lacks this id.
    target.mRecyclerViewDepartmentSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_department_selected, "field 'mRecyclerViewDepartmentSelected'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDepartMentDirectorActivity target = this.target;
    // A second unbind is an error, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDepartmentSelected = null;

    super.unbind();
  }
}
