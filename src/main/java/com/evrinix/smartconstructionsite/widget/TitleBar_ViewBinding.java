/*
 * Fills TitleBar's annotated fields with views from its layout and clears them again.
 * ButterKnife.bind in TitleBar's initView passes the bar itself, so each lookup searches the bar's
 * own inflated children. A lookup fails with an exception if its id is missing or the view has
 * another type. unbind can run only once and nulls every field the constructor set.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  @UiThread
  public TitleBar_ViewBinding(TitleBar target) {
    // Uses the target as its own source view, so lookups search the bar's children.
    this(target, target);
  }

  @UiThread
  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another class, so a layout
    // that drops one of these ids breaks TitleBar during construction.
    target.mItvLeft = Utils.findRequiredViewAsType(source, R.id.itv_left, "field 'mItvLeft'", IconTextView.class);
    target.mItvTitle = Utils.findRequiredViewAsType(source, R.id.itv_title, "field 'mItvTitle'", IconTextView.class);
    target.mItvRightNext = Utils.findRequiredViewAsType(source, R.id.itv_right_next, "field 'mItvRightNext'", IconTextView.class);
    target.mItvRight = Utils.findRequiredViewAsType(source, R.id.itv_right, "field 'mItvRight'", IconTextView.class);
    target.mLineRight = Utils.findRequiredViewAsType(source, R.id.line_right, "field 'mLineRight'", LinearLayout.class);
    target.mLineLeft = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'mLineLeft'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBar target = this.target;
    // target is nulled before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItvLeft = null;
    target.mItvTitle = null;
    target.mItvRightNext = null;
    target.mItvRight = null;
    target.mLineRight = null;
    target.mLineLeft = null;
    target.mLayout = null;
  }
}
