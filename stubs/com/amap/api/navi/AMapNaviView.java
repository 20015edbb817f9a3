// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served): the navigation view, a map
// (com.amap.api.maps.MapView) that can show the whole route (overview) or follow the car (lock mode).
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

/**
 * Wraps a MapView and, in this stub, only moves its camera. It keeps the view options without
 * applying them and draws no route, car or guidance layout, unlike the SDK's navigation view,
 * which draws these itself.
 */
public class AMapNaviView extends FrameLayout {

    private final MapView mapView;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private boolean overview;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    /** Shows the whole route of the navigator. */
    public void displayOverview() {
        overview = true;
        AMapNaviPath path = AMapNavi.getInstance(getContext()).getNaviPath();
        if (path == null || getMap() == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (NaviLatLng p : path.getCoordList()) {
            builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /** Back to following the car. */
    public void recoverLockMode() {
        overview = false;
        AMapNaviLocation last = AMapNavi.getInstance(getContext()).getLastLocation();
        if (last != null && getMap() != null) {
            getMap().moveCamera(CameraUpdateFactory.newLatLng(
                    new LatLng(last.getCoord().getLatitude(), last.getCoord().getLongitude())));
        }
    }

    public boolean isRouteOverviewNow() {
        return overview;
    }
}
