/*
 * Connects a SignLocationActivity to its layout. The one-argument constructor searches the
 * window's decor view. The two-argument constructor lets the base binding run first, then fills
 * the map view and location icon fields and sends clicks on the icon to onClicked. unbind clears
 * the same fields and the listener before handing off to the base class, and a second unbind
 * throws because the target is already null.
 */
package com.evrinix.smartconstructionsite.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SignLocationActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SignLocationActivity target;

  /**
   * Kept only so unbind can detach the click listener from this exact view.
   */
  private View ivLocationView;

  @UiThread
  public SignLocationActivity_ViewBinding(SignLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignLocationActivity_ViewBinding(final SignLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClicked'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    ivLocationView = view;
    // Butter Knife's debouncing listener ignores a click delivered while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignLocationActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mIvLocation = null;

    ivLocationView.setOnClickListener(null);
    ivLocationView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
