/*
 * Fills the widget's view fields by finding each id under a source view, and clears them again on
 * unbind. The one-argument constructor searches the widget itself. Each lookup fails with an error
 * naming the field when the id is missing or has the wrong type.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class CommonSmartTable_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private CommonSmartTable target;

  @UiThread
  public CommonSmartTable_ViewBinding(CommonSmartTable target) {
    // Uses the widget as both the target and the view to search, which matches
    // ButterKnife.bind(tableRoot) in the widget.
    this(target, target);
  }

  @UiThread
  public CommonSmartTable_ViewBinding(CommonSmartTable target, View source) {
    this.target = target;

    // The string only labels the field in the error that a failed lookup raises.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mItvSearch = Utils.findRequiredViewAsType(source, R.id.itv_search, "field 'mItvSearch'", IconTextView.class);
    target.mTable = Utils.findRequiredViewAsType(source, R.id.table, "field 'mTable'", SmartTable.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mItvMore = Utils.findRequiredViewAsType(source, R.id.itv_more, "field 'mItvMore'", IconTextView.class);
    target.mClSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClSearch'", ConstraintLayout.class);
    target.mLineContent = Utils.findRequiredViewAsType(source, R.id.line_content, "field 'mLineContent'", LinearLayout.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSmartTable target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind reaches the check above.
    this.target = null;

    target.mViewTop = null;
    target.mTvTitleName = null;
    target.mTvSearch = null;
    target.mItvSearch = null;
    target.mTable = null;
    target.mViewBottom = null;
    target.mTvMore = null;
    target.mItvMore = null;
    target.mClSearch = null;
    target.mLineContent = null;
    target.mView1 = null;
    target.mView2 = null;
  }
}
