/*
 * Binds the title bar of the list screen to the activity's onClick through a debouncing listener,
 * which drops clicks that come too close together. unbind clears that listener and the target,
 * then lets the base binding release its own views. A second unbind throws.
 */
package com.evrinix.smartconstructionsite.activity.user.xgzm;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class XgzmActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private XgzmActivity target;

  private View titleBarView;

  @UiThread
  public XgzmActivity_ViewBinding(XgzmActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XgzmActivity_ViewBinding(final XgzmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar, "method 'onClick'");
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleBarView.setOnClickListener(null);
    titleBarView = null;

    super.unbind();
  }
}
