/*
 * Binds SmoothMoveActivity's title bar, map view and three labels from a view tree, failing fast
 * with the field name when a required view is missing or has the wrong type. Clicks on the three
 * labels go to the activity's onClick through debouncing listeners. unbind nulls the fields and
 * detaches the listeners, and a second call throws.
 */
package com.evrinix.smartconstructionsite.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class SmoothMoveActivity_ViewBinding implements Unbinder {
  private SmoothMoveActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the target fields are
   * cleared.
   */
  private View qdClickTarget;
  private View mddClickTarget;
  private View zdClickTarget;

  @UiThread public SmoothMoveActivity_ViewBinding(SmoothMoveActivity target) {
    // Uses the window's decor view as the root, so it must be called after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmoothMoveActivity_ViewBinding(final SmoothMoveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar =
        Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_qd, "field 'mTvQd' and method 'onClick'");
    target.mTvQd = Utils.castView(view, R.id.tv_qd, "field 'mTvQd'", TextView.class);
    qdClickTarget = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mdd, "field 'mTvMdd' and method 'onClick'");
    target.mTvMdd = Utils.castView(view, R.id.tv_mdd, "field 'mTvMdd'", TextView.class);
    mddClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zd, "field 'mTvZd' and method 'onClick'");
    target.mTvZd = Utils.castView(view, R.id.tv_zd, "field 'mTvZd'", TextView.class);
    zdClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SmoothMoveActivity target = this.target;
    // The target is cleared first, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapView = null;
    target.mTvQd = null;
    target.mTvMdd = null;
    target.mTvZd = null;

    qdClickTarget.setOnClickListener(null);
    qdClickTarget = null;
    mddClickTarget.setOnClickListener(null);
    mddClickTarget = null;
    zdClickTarget.setOnClickListener(null);
    zdClickTarget = null;
  }
}
