/*
 * Draws a navigation path as a route overlay on an AMap and tears it down again. drawRouteOverLay
 * resets the camera tilt, styles the overlay with NaviOptionsUtils.generateOptions and returns it.
 * The caller must keep that overlay and later pass it to cleanRouteOverLay.
 */
package com.dalvato.library.amap.utils.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.dalvato.library.R;

public class RouteOverLayUtils {

	public static RouteOverLay drawRouteOverLay(Context context,AMap aMap,AMapNaviPath naviPath){
		aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
		RouteOverLay ro = new RouteOverLay(aMap,naviPath, context);
		ro.setStartPointBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.driver_navi_start));
		ro.setEndPointBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.driver_navi_restdistance));
		RouteOverlayOptions options = NaviOptionsUtils.generateOptions(context.getResources());
		ro.setRouteOverlayOptions(options);        
		ro.setTrafficLine(true);
		ro.setTrafficLightsVisible(false);
		ro.addToMap();
		ro.setTransparency(1.0f);
		return ro;
	}

	/**
	 * Null is ignored. Otherwise the overlay is removed from the map before it is destroyed, so it
	 * should not be used afterwards.
	 */
	public static void cleanRouteOverLay(RouteOverLay routeOverLay){
		if(routeOverLay != null){
			routeOverLay.removeFromMap();
			routeOverLay.destroy();
		}
	}
}
