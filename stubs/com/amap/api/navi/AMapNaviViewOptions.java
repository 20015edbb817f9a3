// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served): the navigation view's settings.
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.model.RouteOverlayOptions;

/**
 * Holds the settings as plain fields. In this stub the navigation view stores them but never
 * applies them, whereas the SDK's view draws with them.
 */
public class AMapNaviViewOptions {

    private boolean reCalculateRouteForTrafficJam = true;
    private boolean autoDrawRoute = true;
    private boolean layoutVisible = true;
    private boolean modeCrossDisplay = true;
    private boolean screenAlwaysBright;
    private boolean trafficBarEnabled = true;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private Bitmap carBitmap;
    private Bitmap fourCornersBitmap;
    private double pointToCenterX = 0.5;
    private double pointToCenterY = 0.5;
    private int leaderLineColor;
    private boolean autoLockCar = true;
    private RouteOverlayOptions routeOverlayOptions;

    public void setReCalculateRouteForTrafficJam(boolean on) {
        reCalculateRouteForTrafficJam = on;
    }

    public boolean isReCalculateRouteForTrafficJam() {
        return reCalculateRouteForTrafficJam;
    }

    public void setAutoDrawRoute(boolean on) {
        autoDrawRoute = on;
    }

    public boolean isAutoDrawRoute() {
        return autoDrawRoute;
    }

    public void setLayoutVisible(boolean on) {
        layoutVisible = on;
    }

    public void setModeCrossDisplayShow(boolean on) {
        modeCrossDisplay = on;
    }

    public void setScreenAlwaysBright(boolean on) {
        screenAlwaysBright = on;
    }

    public boolean isScreenAlwaysBright() {
        return screenAlwaysBright;
    }

    public void setTrafficBarEnabled(boolean on) {
        trafficBarEnabled = on;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endPointBitmap = bitmap;
    }

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }

    public Bitmap getCarBitmap() {
        return carBitmap;
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
        fourCornersBitmap = bitmap;
    }

    public void setPointToCenter(double x, double y) {
        pointToCenterX = x;
        pointToCenterY = y;
    }

    public void setLeaderLineEnabled(int color) {
        leaderLineColor = color;
    }

    public void setAutoLockCar(boolean on) {
        autoLockCar = on;
    }

    public boolean isAutoLockCar() {
        return autoLockCar;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        routeOverlayOptions = options;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }
}
