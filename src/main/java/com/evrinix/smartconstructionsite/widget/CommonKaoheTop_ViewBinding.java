/*
 * Fills CommonKaoheTop's eleven bound fields (seven plain views and four TextView labels) from a
 * source view, and nulls them on unbind.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;

public class CommonKaoheTop_ViewBinding implements Unbinder {
  private CommonKaoheTop target;

  @UiThread
  public CommonKaoheTop_ViewBinding(CommonKaoheTop target) {
    // Uses the header itself as the search root.
    this(target, target);
  }

  @UiThread
  public CommonKaoheTop_ViewBinding(CommonKaoheTop target, View source) {
    this.target = target;

    // Plain views are looked up with findRequiredView and keep the View type. Labels go through
    // findRequiredViewAsType, which also checks that they are TextViews. A missing id makes either
    // call throw.
    target.mViewSfyz = Utils.findRequiredView(source, R.id.view_sfyz, "field 'mViewSfyz'");
    target.mTvSfyz = Utils.findRequiredViewAsType(source, R.id.tv_sfyz, "field 'mTvSfyz'", TextView.class);
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewJktj = Utils.findRequiredView(source, R.id.view_jktj, "field 'mViewJktj'");
    target.mTvJktj = Utils.findRequiredViewAsType(source, R.id.tv_jktj, "field 'mTvJktj'", TextView.class);
    target.mViewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'mViewMiddle'");
    target.mViewXcpx = Utils.findRequiredView(source, R.id.view_xcpx, "field 'mViewXcpx'");
    target.mTvXcpx = Utils.findRequiredViewAsType(source, R.id.tv_xcpx, "field 'mTvXcpx'", TextView.class);
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mViewKsks = Utils.findRequiredView(source, R.id.view_ksks, "field 'mViewKsks'");
    target.mTvKsks = Utils.findRequiredViewAsType(source, R.id.tv_ksks, "field 'mTvKsks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonKaoheTop target = this.target;
    // Guards against a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setSeleted would throw NullPointerException on the cleared fields, so the header
    // must not be updated once unbound.
    target.mViewSfyz = null;
    target.mTvSfyz = null;
    target.mViewLeft = null;
    target.mViewJktj = null;
    target.mTvJktj = null;
    target.mViewMiddle = null;
    target.mViewXcpx = null;
    target.mTvXcpx = null;
    target.mViewRight = null;
    target.mViewKsks = null;
    target.mTvKsks = null;
  }
}
