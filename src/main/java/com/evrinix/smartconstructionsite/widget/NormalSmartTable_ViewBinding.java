/*
 * Fills the table, footer bar, "more" text and icon, and the two footer views of NormalSmartTable
 * from a source view, and nulls them on unbind. A missing id or wrong type fails with an error
 * naming the field. The one-argument form searches the widget itself.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class NormalSmartTable_ViewBinding implements Unbinder {
  private NormalSmartTable target;

  @UiThread
  public NormalSmartTable_ViewBinding(NormalSmartTable target) {
    this(target, target);
  }

  @UiThread
  public NormalSmartTable_ViewBinding(NormalSmartTable target, View source) {
    this.target = target;

    target.mTable = Utils.findRequiredViewAsType(source, R.id.table, "field 'mTable'", SmartTable.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mItvMore = Utils.findRequiredViewAsType(source, R.id.itv_more, "field 'mItvMore'", IconTextView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalSmartTable target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat call hit the check above.
    this.target = null;

    target.mTable = null;
    target.mViewBottom = null;
    target.mTvMore = null;
    target.mItvMore = null;
    target.mView1 = null;
    target.mView2 = null;
  }
}
