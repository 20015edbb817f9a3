/*
 * Holds one logged car trip as plain fields: project, car, driver and record ids, a wheel-path
 * string, and three named points qd, zd and mdd. Each point is a string with its own latitude and
 * longitude stored as doubles. Nothing in the class links the fields or checks them; callers fill
 * and read them through the getters and setters.
 */
package com.evrinix.smartconstructionsite.bean;

public class CarLogBean extends BaseBean {

    /**
     * Must stay fixed for Java serialization to read CarLogBean data written earlier; a new value
     * makes those streams fail.
     */
    private static final long serialVersionUID = 6245929989670792673L;
    private String projId;
    private String carId;
    /**
     * Named wheelPath here, while CarRecordBean uses wheelPathUrl, so name-based mapping does not
     * carry one into the other.
     */
    private String wheelPath;
    private String recordId;
    private String driverId;
    private String qd;
    /**
     * Unset coordinates are 0.0, the default for double, so a real 0.0 cannot be told apart from a
     * missing value.
     */
    private double qdLatitude;
    private double qdLongitude;
    private String zd;
    private double zdLatitude;
    private double zdLongitude;
    private String mdd;

    /**
     * Same pairing as for qd and zd: the mdd name above and these two coordinates describe one
     * point.
     */
    private double mddLatitude;
    private double mddLongitude;

    /**
     * Spelled xtlrsj in lower case, unlike xtLrsj in CarBean and CarRecordBean, so mapping by
     * property name treats them as different keys.
     */
    private String xtlrsj;
    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getWheelPath() {
        return wheelPath;
    }

    public void setWheelPath(String wheelPath) {
        this.wheelPath = wheelPath;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getQd() {
        return qd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public double getQdLatitude() {
        return qdLatitude;
    }

    public void setQdLatitude(double qdLatitude) {
        this.qdLatitude = qdLatitude;
    }

    public double getQdLongitude() {
        return qdLongitude;
    }

    public void setQdLongitude(double qdLongitude) {
        this.qdLongitude = qdLongitude;
    }

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    public double getZdLatitude() {
        return zdLatitude;
    }

    public void setZdLatitude(double zdLatitude) {
        this.zdLatitude = zdLatitude;
    }

    public double getZdLongitude() {
        return zdLongitude;
    }

    public void setZdLongitude(double zdLongitude) {
        this.zdLongitude = zdLongitude;
    }

    public String getMdd() {
        return mdd;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public double getMddLatitude() {
        return mddLatitude;
    }

    public void setMddLatitude(double mddLatitude) {
        this.mddLatitude = mddLatitude;
    }

    public double getMddLongitude() {
        return mddLongitude;
    }

    public void setMddLongitude(double mddLongitude) {
        this.mddLongitude = mddLongitude;
    }

    public String getXtlrsj() {
        return xtlrsj;
    }

    public void setXtlrsj(String xtlrsj) {
        this.xtlrsj = xtlrsj;
    }
}
