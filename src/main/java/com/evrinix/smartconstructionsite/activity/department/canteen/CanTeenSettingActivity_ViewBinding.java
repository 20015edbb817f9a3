/*
 * Binds the title bar, name field and area tab of CanTeenSettingActivity by id, wires the area
 * tab's clicks to the activity's onClick, and clears these links in unbind. It has no parent
 * binding, so unbind ends without delegating.
 */
package com.evrinix.smartconstructionsite.activity.department.canteen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class CanTeenSettingActivity_ViewBinding implements Unbinder {
  private CanTeenSettingActivity target;

  private View cctAreaView;

  @UiThread
  public CanTeenSettingActivity_ViewBinding(CanTeenSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanTeenSettingActivity_ViewBinding(CanTeenSettingActivity target, View source) {
    this.target = target;

    // Each required lookup throws if activity_canteen_setting lacks the id, naming the field in
    // the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mCeName = Utils.findRequiredViewAsType(source, R.id.ce_name, "field 'mCeName'", CommonEdit.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cct_area, "field 'mCctArea' and method 'onClick'");
    target.mCctArea = Utils.castView(view, R.id.cct_area, "field 'mCctArea'", CommonClickTab.class);
    cctAreaView = view;
    // Rapid repeated taps are dropped, so one burst opens the selection screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanTeenSettingActivity target = this.target;
    // Calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCeName = null;
    target.mCctArea = null;

    // The click listener captures the activity, so removing it drops the view's last link to the
    // activity after unbind.
    cctAreaView.setOnClickListener(null);
    cctAreaView = null;
  }
}
