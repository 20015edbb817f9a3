/*
 * Fills CommonEdit's three bound view fields by looking up their ids under a source view, and
 * clears them again on unbind.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;

public class CommonEdit_ViewBinding implements Unbinder {
  private CommonEdit target;

  @UiThread
  public CommonEdit_ViewBinding(CommonEdit target) {
    // Uses the widget itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CommonEdit_ViewBinding(CommonEdit target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has the wrong
    // type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEdit target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtName = null;
    target.mViewBottom = null;
  }
}
