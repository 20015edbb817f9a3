/*
 * Binds the fuel sign-in screen's views to the fields of a CarFuelSignActivity and routes taps on
 * the location icon to its onClicked method. The constructor looks up each required view by id in
 * the given root, casts it to the field's type and assigns it. The location view is also kept here
 * so that unbind can detach its listener. unbind must run only once, after which the activity no
 * longer holds any of the bound views.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.MapContainer;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class CarFuelSignActivity_ViewBinding implements Unbinder {
    private CarFuelSignActivity target;

    private View viewIvLocation;

    /**
     * Convenience entry point that uses the activity's window decor view as the root, so every id
     * is looked up across the whole window.
     */
    @UiThread
    public CarFuelSignActivity_ViewBinding(CarFuelSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails with an exception naming the field if the id is absent from the
     * layout, so a layout missing any of these ids fails here rather than later with a null field.
     */
    @UiThread
    public CarFuelSignActivity_ViewBinding(final CarFuelSignActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        // The view is fetched untyped first because it serves both as the mIvLocation field and as
        // the click source that unbind must later detach.
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClicked'");
        target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        viewIvLocation = view;
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled, so rapid double taps reach onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mCctJydd = Utils.findRequiredViewAsType(source, R.id.cct_jydd, "field 'mCctJydd'", CommonClickTab.class);
        target.mCeJydj = Utils.findRequiredViewAsType(source, R.id.ce_jydj, "field 'mCeJydj'", CommonEdit.class);
        target.mCeJye = Utils.findRequiredViewAsType(source, R.id.ce_jye, "field 'mCeJye'", CommonEdit.class);
        target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", MapContainer.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    /**
     * Clears the target reference first so a second call throws instead of silently nulling fields
     * again, then releases every view the constructor assigned.
     */
    @Override
    @CallSuper
    public void unbind() {
        CarFuelSignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mIvLocation = null;
        target.mTitleBar = null;
        target.mCctJydd = null;
        target.mCeJydj = null;
        target.mCeJye = null;
        target.mMapContainer = null;
        target.mScrollView = null;

        // Removing the listener breaks the link from the view back to the anonymous listener,
        // which holds the activity.
        viewIvLocation.setOnClickListener(null);
        viewIvLocation = null;
    }
}
