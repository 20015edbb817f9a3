/*
 * Binds BzzTableActivity's title bar and smart table by resource id from a root view, and unbind
 * clears them again. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be set. unbind nulls its own target reference first, so a second
 * call throws IllegalStateException.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class BzzTableActivity_ViewBinding implements Unbinder {
  private BzzTableActivity target;

  @UiThread
  public BzzTableActivity_ViewBinding(BzzTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BzzTableActivity_ViewBinding(BzzTableActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The raw CommonSmartTable class is passed because the field's BzzBean type argument cannot be
    // expressed as a class literal.
    target.mCommonSmartTable = Utils.findRequiredViewAsType(source, R.id.common_smart_table, "field 'mCommonSmartTable'", CommonSmartTable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BzzTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCommonSmartTable = null;
  }
}
