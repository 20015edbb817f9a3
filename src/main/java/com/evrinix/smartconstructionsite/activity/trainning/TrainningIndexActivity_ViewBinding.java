/*
 * Binds TrainningIndexActivity's title bar and three tabs by id, and sends clicks on each tab to
 * onViewClicked through a debouncing listener. It has no base binding and implements Unbinder
 * directly. The three tab views are kept so unbind can detach their listeners after clearing the
 * activity's fields, and unbind may run only once.
 */
package com.evrinix.smartconstructionsite.activity.trainning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class TrainningIndexActivity_ViewBinding implements Unbinder {
  private TrainningIndexActivity target;

  private View listView;
  private View myView;
  private View createView;

  @UiThread
  public TrainningIndexActivity_ViewBinding(TrainningIndexActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainningIndexActivity_ViewBinding(final TrainningIndexActivity target, View source) {
    this.target = target;

    View view;
    // The title bar only needs a field; it gets no click binding.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cct_list, "field 'mCctList' and method 'onViewClicked'");
    target.mCctList = Utils.castView(view, R.id.cct_list, "field 'mCctList'", CommonClickTab.class);
    listView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_my, "field 'mCctMy' and method 'onViewClicked'");
    target.mCctMy = Utils.castView(view, R.id.cct_my, "field 'mCctMy'", CommonClickTab.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_create, "field 'mCctCreate' and method 'onViewClicked'");
    target.mCctCreate = Utils.castView(view, R.id.cct_create, "field 'mCctCreate'", CommonClickTab.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainningIndexActivity target = this.target;
    // A second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCctList = null;
    target.mCctMy = null;
    target.mCctCreate = null;

    // Detaches the listeners so the kept views no longer reference the activity.
    listView.setOnClickListener(null);
    listView = null;
    myView.setOnClickListener(null);
    myView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
