/*
 * Assigns CommonClickTab's six view fields from their ids and nulls them on unbind. Each typed
 * lookup fails if the id is absent or the view has another type, with the field name in the
 * message. The bottom divider is looked up as a plain View. The one-argument constructor searches
 * the widget itself.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class CommonClickTab_ViewBinding implements Unbinder {
  private CommonClickTab target;

  @UiThread
  public CommonClickTab_ViewBinding(CommonClickTab target) {
    this(target, target);
  }

  @UiThread
  public CommonClickTab_ViewBinding(CommonClickTab target, View source) {
    this.target = target;

    target.mItvIcon = Utils.findRequiredViewAsType(source, R.id.itv_icon, "field 'mItvIcon'", IconTextView.class);
    target.mTvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'mTvTabTitle'", TextView.class);
    target.mLineLeft = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'mLineLeft'", LinearLayout.class);
    target.mTvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTvTab'", TextView.class);
    target.mItvTabRight = Utils.findRequiredViewAsType(source, R.id.itv_tab_right, "field 'mItvTabRight'", IconTextView.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonClickTab target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any widget setter would dereference these null fields.
    target.mItvIcon = null;
    target.mTvTabTitle = null;
    target.mLineLeft = null;
    target.mTvTab = null;
    target.mItvTabRight = null;
    target.mViewBottom = null;
  }
}
