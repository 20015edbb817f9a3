/*
 * Connects SelectAreaActivity to its layout by looking up the horizontal picks list and clearing
 * that field again on unbind.
 */
package com.evrinix.smartconstructionsite.activity.department.workarea;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SelectAreaActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SelectAreaActivity target;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerViewAreaSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_area_selected, "field 'mRecyclerViewAreaSelected'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectAreaActivity target = this.target;
    // A second unbind throws. The target is dropped before its field is nulled, and then the base
    // class releases its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewAreaSelected = null;

    super.unbind();
  }
}
