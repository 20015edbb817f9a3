/*
 * Binds the three views of the RecordExcelActivity layout (title bar, table and refresh layout) to
 * that activity's fields. The fields are filled in the constructor and cleared in unbind(), which
 * may run only once. The one-argument constructor searches the window's decor view. A missing id
 * or a view of the wrong type throws IllegalStateException at bind time.
 */
package com.evrinix.smartconstructionsite.activity.user.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class RecordExcelActivity_ViewBinding implements Unbinder {
  private RecordExcelActivity target;

  @UiThread
  public RecordExcelActivity_ViewBinding(RecordExcelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordExcelActivity_ViewBinding(RecordExcelActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTable = Utils.findRequiredViewAsType(source, R.id.table, "field 'mTable'", SmartTable.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordExcelActivity target = this.target;
    // A second unbind() throws here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer holds references to the inflated layout.
    target.mTitleBar = null;
    target.mTable = null;
    target.mSmartRefreshLayout = null;
  }
}
