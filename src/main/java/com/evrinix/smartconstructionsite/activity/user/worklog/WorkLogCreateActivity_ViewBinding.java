/*
 * Binds WorkLogCreateActivity's view fields to views looked up by id, and forwards clicks on the
 * location icon to the activity's onClick. One constructor searches the window's decor view; the
 * other accepts any root view. unbind nulls every bound field and detaches the click listener, so
 * it must be called only once after binding.
 */
package com.evrinix.smartconstructionsite.activity.user.worklog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.MapContainer;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class WorkLogCreateActivity_ViewBinding implements Unbinder {
	private WorkLogCreateActivity target;

	/**
	 * Kept only so unbind can remove the click listener from this view.
	 */
	private View viewIvLocation;

	@UiThread public WorkLogCreateActivity_ViewBinding(WorkLogCreateActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public WorkLogCreateActivity_ViewBinding(final WorkLogCreateActivity target, View source) {
		this.target = target;

		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
		target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
		View view;
		// Looked up once, then cast, stored and wired, because both a field and a click handler
		// use it.
		view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
		target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
		viewIvLocation = view;
		// The debouncing listener drops rapid repeat taps before calling target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.mRecyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'mRecyclerViewImg'", RecyclerView.class);
		target.mTvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'mTvBz'", TextView.class);
		target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'mEtBz'", EditText.class);
		target.mCctCs = Utils.findRequiredViewAsType(source, R.id.cct_cs, "field 'mCctCs'", CommonClickTab.class);
		target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", MapContainer.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
	}

	@Override
	@CallSuper public void unbind() {
		WorkLogCreateActivity target = this.target;
		// A second call throws, since the first call nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.mMapView = null;
		target.mIvLocation = null;
		target.mRecyclerViewImg = null;
		target.mTvBz = null;
		target.mEtBz = null;
		target.mCctCs = null;
		target.mMapContainer = null;
		target.mScrollView = null;

		// Removing the listener stops the view from keeping a reference to the activity through
		// the anonymous class.
		viewIvLocation.setOnClickListener(null);
		viewIvLocation = null;
	}
}
