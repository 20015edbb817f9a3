/*
 * Assigns the title label, edit field and bottom view of CommonNormalEdit's inflated layout to its
 * fields by id, and clears them on unbind. Each lookup throws if its id is missing or, for the two
 * typed fields, if the view has the wrong class.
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

public class CommonNormalEdit_ViewBinding implements Unbinder {
  private CommonNormalEdit target;

  @UiThread
  public CommonNormalEdit_ViewBinding(CommonNormalEdit target) {
    this(target, target);
  }

  @UiThread
  public CommonNormalEdit_ViewBinding(CommonNormalEdit target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonNormalEdit target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtName = null;
    target.mViewBottom = null;
  }
}
