/*
 * Binds a DeviceMapActivity's views and click handlers for Butterknife. The constructor looks up
 * each view by resource id under a source view and stores it in the activity's fields. Clicks on
 * the location icon and on three of the text views are routed to the activity's single onClick
 * method. Those four clickable views are also kept here so that unbind can detach their listeners.
 * unbind runs once after construction; it clears the activity's fields and this object's own
 * references, and a second call throws.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class DeviceMapActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in here; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private DeviceMapActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View ivLocationView;
    private View tvZzView;
    private View tvQdView;
    private View tvZdView;

    @UiThread
    public DeviceMapActivity_ViewBinding(DeviceMapActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceMapActivity_ViewBinding(final DeviceMapActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        // One lookup serves both the field and the click listener, so the view is fetched as a
        // plain View first and cast afterwards.
        View view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
        target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        ivLocationView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so rapid taps
        // reach onClick once; all four listeners call the same target.onClick, which must tell
        // them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zz, "field 'mTvZz' and method 'onClick'");
        target.mTvZz = Utils.castView(view, R.id.tv_zz, "field 'mTvZz'", TextView.class);
        tvZzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qd, "field 'mTvQd' and method 'onClick'");
        target.mTvQd = Utils.castView(view, R.id.tv_qd, "field 'mTvQd'", TextView.class);
        tvQdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_mdd gets a field but no click listener, so no reference to it is kept for unbind.
        target.mTvMdd = Utils.findRequiredViewAsType(source, R.id.tv_mdd, "field 'mTvMdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_zd, "field 'mTvZd' and method 'onClick'");
        target.mTvZd = Utils.castView(view, R.id.tv_zd, "field 'mTvZd'", TextView.class);
        tvZdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceMapActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mMapView = null;
        target.mIvLocation = null;
        target.mTvZz = null;
        target.mTvQd = null;
        target.mTvMdd = null;
        target.mTvZd = null;

        // Removing the listeners stops these views from holding the listener objects, which
        // reference the activity.
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        tvZzView.setOnClickListener(null);
        tvZzView = null;
        tvQdView.setOnClickListener(null);
        tvQdView = null;
        tvZdView.setOnClickListener(null);
        tvZdView = null;
    }
}
