// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served): a position the navigator reports.
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private NaviLatLng coord;
    private float accuracy;
    private float speed;
    private float bearing;
    private long time;

    public AMapNaviLocation(NaviLatLng coord, float accuracy, float speed, float bearing, long time) {
        this.coord = coord;
        this.accuracy = accuracy;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getAccuracy() {
        return accuracy;
    }

    /** km/h */
    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }
}
