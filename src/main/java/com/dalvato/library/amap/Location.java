/*
 * A serializable location point carrying coordinates, fix quality (ccuracy, speed, bearing),
 * address parts and time, built empty, from a latitude/longitude pair, or as a copy of another
 * point. Apart from the copy constructor and getLatLng, every member is a plain getter or setter
 * with no checks, so any value, including null strings and out-of-range coordinates, is stored as
 * given. getLatLng converts the point for the AMap map API. The id field is the only state the
 * copy constructor leaves behind, so a copy is saved as a new row.
 */
package com.dalvato.library.amap;

import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 定位点，保存在数据库中作为轨迹点
 * type：1 普通定位，2 用车轨迹，3 设备轨迹
 */
public class Location implements Serializable {
    /**
     * Fixed so that serialized points stay readable after fields are added, as long as the
     * existing fields keep their types.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 自增主键，为 0 时保存时生成
     */
    private long id;
    /**
     * Latitude and longitude are kept as plain doubles, and getLatLng passes them to LatLng
     * unchanged.
     */
    private double latitude;
    private double longitude;
    /**
     * Stored and copied as given; it is separate from type, which the class comment ties to the
     * kind of track.
     */
    private int locationType;
    /**
     * The field keeps this spelling, and so do its getter, setter and toString label.
     */
    private float ccuracy;
    private float speed;
    private float bearing;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String address;
    private String description;
    /**
     * time and timeStr are set independently, and nothing here keeps the string in step with the
     * millisecond value.
     */
    private long time;
    private String timeStr;
    private int type;

    public Location() {
    }

    /**
     * Only the coordinates are set; id and the other numbers stay 0, and the strings stay null.
     */
    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 复制一个定位点（不复制 id，保存时为新的一行）
     */
    public Location(Location location) {
        // Reading from a null argument throws NullPointerException here; strings are shared by
        // reference, which is harmless because String is immutable.
        this.latitude = location.latitude;
        this.longitude = location.longitude;
        this.locationType = location.locationType;
        this.ccuracy = location.ccuracy;
        this.speed = location.speed;
        this.bearing = location.bearing;
        this.country = location.country;
        this.province = location.province;
        this.city = location.city;
        this.cityCode = location.cityCode;
        this.district = location.district;
        this.adCode = location.adCode;
        this.address = location.address;
        this.description = location.description;
        this.time = location.time;
        this.timeStr = location.timeStr;
        this.type = location.type;
    }

    /**
     * 高德坐标点，不写入 json
     */
    @JSONField(serialize = false)
    public LatLng getLatLng() {
        // A new LatLng is built on each call, so changing the returned object never changes this
        // point.
        return new LatLng(latitude, longitude);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public float getCcuracy() {
        return ccuracy;
    }

    public void setCcuracy(float ccuracy) {
        this.ccuracy = ccuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null field prints as 'null' and an empty one
        // as ''.
        return "Location{" +
                "id=" + id +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", locationType=" + locationType +
                ", ccuracy=" + ccuracy +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", district='" + district + '\'' +
                ", adCode='" + adCode + '\'' +
                ", address='" + address + '\'' +
                ", description='" + description + '\'' +
                ", time=" + time +
                ", timeStr='" + timeStr + '\'' +
                ", type=" + type +
                '}';
    }
}
