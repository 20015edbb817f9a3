// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served): draws a calculated route on a map as
// a polyline with start and end markers.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the path as one polyline with start and end markers, and the turn arrow as a plain white
 * line. Unlike the SDK's overlay, this stub draws no traffic colours, no traffic lights and none
 * of the arrow or traffic textures.
 */
public class RouteOverLay {

    private AMap aMap;
    private AMapNaviPath path;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private RouteOverlayOptions options;
    private float transparency = 1f;
    private Polyline polyline;
    private Marker startMarker;
    private Marker endMarker;
    private Polyline arrow;

    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
        this.path = path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    /**
     * Empty in this stub, so the route is never coloured by traffic, unlike the SDK.
     */
    public void setTrafficLine(boolean on) {
    }

    /**
     * Empty in this stub, so no traffic lights appear, unlike the SDK.
     */
    public void setTrafficLightsVisible(boolean visible) {
    }

    public void addToMap() {
        if (aMap == null || path == null || path.getCoordList().isEmpty()) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : path.getCoordList()) {
            points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        PolylineOptions line = new PolylineOptions().addAll(points)
                .width(options != null ? options.getLineWidth() : 18f);
        if (options != null && options.getNormalRoute() != null) {
            line.setCustomTexture(BitmapDescriptorFactory.fromBitmap(options.getNormalRoute()));
        }
        polyline = aMap.addPolyline(line);
        startMarker = aMap.addMarker(marker(points.get(0), "起点", startBitmap));
        endMarker = aMap.addMarker(marker(points.get(points.size() - 1), "终点", endBitmap));
    }

    private MarkerOptions marker(LatLng at, String title, Bitmap icon) {
        MarkerOptions options = new MarkerOptions().position(at).title(title);
        if (icon != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }
        return options;
    }

    /** Draws the turn arrow along the points (the way into the next manoeuvre), replacing the last one. */
    public void drawArrow(List<NaviLatLng> points) {
        if (arrow != null) {
            arrow.remove();
            arrow = null;
        }
        if (aMap == null || points == null || points.size() < 2) {
            return;
        }
        List<LatLng> line = new ArrayList<>();
        for (NaviLatLng p : points) {
            line.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        arrow = aMap.addPolyline(new PolylineOptions().addAll(line).width(12f).color(0xFFFFFFFF).zIndex(1f));
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
        if (polyline != null) {
            polyline.setTransparency(transparency);
        }
    }

    public void removeFromMap() {
        if (arrow != null) {
            arrow.remove();
        }
        arrow = null;
        if (polyline != null) {
            polyline.remove();
        }
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        polyline = null;
        startMarker = null;
        endMarker = null;
    }

    public void destroy() {
        removeFromMap();
        aMap = null;
        path = null;
    }
}
