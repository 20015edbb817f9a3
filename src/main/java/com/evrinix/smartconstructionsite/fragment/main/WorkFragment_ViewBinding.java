/*
 * Binds WorkFragment's title bar and recycler view by id from the inflated view passed in, and
 * nulls both fields again on unbind(). The constructor must run first, and unbind() works only
 * once for each binding.
 */
package com.evrinix.smartconstructionsite.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time, naming the quoted field, if the id is missing
    // from the layout or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
