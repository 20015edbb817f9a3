/*
 * Fills the activity's annotated view fields from a root view and sends clicks on the three tab
 * labels to onViewClicked. unbind reverses all of this. The one-argument constructor uses the
 * window's decor view as the root, so it needs the activity's content view to be set already. Each
 * required lookup fails at bind time if its id is missing or the view has the wrong type, and the
 * quoted field text names the culprit in the error. This makes a layout mismatch surface at once
 * instead of as a later null field.
 */
package com.evrinix.smartconstructionsite.activity.trainning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class TrainningManageActivity_ViewBinding implements Unbinder {
  private TrainningManageActivity target;

  /**
   * These hold the three clickable views so unbind can detach their listeners after the target
   * fields are nulled.
   */
  private View tvThreeView;
  private View tvTwoView;
  private View tvOneView;

  @UiThread
  public TrainningManageActivity_ViewBinding(TrainningManageActivity target) {
    // The decor view is the root of the window, so every id in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainningManageActivity_ViewBinding(final TrainningManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // One lookup serves both the mTvThree field and the click binding. castView then checks that
    // the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    tvThreeView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps switches the
    // tab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewThree = Utils.findRequiredView(source, R.id.view_three, "field 'mViewThree'");
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'mViewTwo'");
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewOne = Utils.findRequiredView(source, R.id.view_one, "field 'mViewOne'");
    target.mFramLayoutId = Utils.findRequiredViewAsType(source, R.id.framLayoutId, "field 'mFramLayoutId'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second call to unbind fails with IllegalStateException instead
    // of running twice.
    TrainningManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mTitleBar = null;
    target.mViewTop = null;
    target.mTvThree = null;
    target.mViewThree = null;
    target.mTvTwo = null;
    target.mViewTwo = null;
    target.mTvOne = null;
    target.mViewOne = null;
    target.mFramLayoutId = null;

    // The anonymous listeners capture target, so they are removed to release that reference from
    // the views.
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
  }
}
