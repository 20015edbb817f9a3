/*
 * Models one car trip record with ids, three named points (qd, mdd, zd) each having latitude,
 * longitude and a *Dksj string, plus audit-style xt* fields and a few display fields. Identity
 * rests only on recordId: equals and hashCode ignore every other field. The copy constructor and
 * setCarRecordBean copy the same eighteen fields. Neither copies the xt* fields other than xtLrsj,
 * the *bz fields, driverName or the dqdk flag.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.Objects;

public class CarRecordBean extends BaseBean {

    /**
     * Fixed so Java serialization keeps accepting CarRecordBean streams written with this value.
     */
    private static final long serialVersionUID = -3998425663249506699L;
    private String xtZhxgsj;
    private String xtZxbz;
    private String projId;
    private String xtZhxgrid;
    private String xtLrip;
    private String xtZhxgip;
    private String xtLrrxm;
    private String xtLrrid;
    /**
     * Coordinates default to 0.0 until set, and copying passes that 0.0 along unchanged.
     */
    private double mddLatitude;
    private double mddLongitude;
    private String zd;
    private double zdLongitude;
    private String mdd;
    private String carId;
    private String recordId;
    private String qd;
    private double qdLatitude;
    private String driverId;
    private String xtLrsj;
    private double zdLatitude;
    private double qdLongitude;
    private String xtZhxgrxm;
    private String wheelPathUrl;
    private String qdbz;
    private String qdDksj;
    private String mddbz;
    private String mddDksj;
    private String zdbz;
    private String zdDksj;
    private String driverName;
    /**
     * The accessors are isDqdk/setDqdk, so bean tools that go by method names see the property as
     * dqdk.
     */
    private boolean isDqdk;
    public boolean isDqdk() {
        return isDqdk;
    }
    public void setDqdk(boolean dqdk) {
        isDqdk = dqdk;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getMddDksj() {
        return mddDksj;
    }

    public void setMddDksj(String mddDksj) {
        this.mddDksj = mddDksj;
    }

    public String getZdDksj() {
        return zdDksj;
    }

    public void setZdDksj(String zdDksj) {
        this.zdDksj = zdDksj;
    }

    public String getQdDksj() {
        return qdDksj;
    }

    public void setQdDksj(String qdDksj) {
        this.qdDksj = qdDksj;
    }

    public String getZdbz() {
        return zdbz;
    }

    public void setZdbz(String zdbz) {
        this.zdbz = zdbz;
    }

    public String getMddbz() {
        return mddbz;
    }

    public void setMddbz(String mddbz) {
        this.mddbz = mddbz;
    }

    public String getQdbz() {
        return qdbz;
    }

    public void setQdbz(String qdbz) {
        this.qdbz = qdbz;
    }


    /**
     * Leaves every field at its default: null strings, 0.0 coordinates and a false flag.
     */
    public CarRecordBean(){

    }

    /**
     * Fails with a NullPointerException when passed null, at the first getter call. The new object
     * gets projId, ids, the three point names with their coordinates, the three *Dksj values,
     * xtLrsj and wheelPathUrl. The xt* edit fields, qdbz/mddbz/zdbz, driverName and dqdk stay at
     * their defaults.
     */
    public CarRecordBean(CarRecordBean carRecordBean){
        this.projId = carRecordBean.getProjId();
        this.mddLatitude =carRecordBean. getMddLatitude();
        this.mddLongitude = carRecordBean.getMddLongitude();
        this.zd = carRecordBean.getZd();
        this.zdLongitude = carRecordBean.getZdLongitude();
        this.mdd = carRecordBean.getMdd();
        this.carId = carRecordBean.getCarId();
        this.recordId = carRecordBean.getRecordId();
        this.qd = carRecordBean.getQd();
        this.qdLatitude = carRecordBean.getQdLatitude();
        this.driverId = carRecordBean.getDriverId();
        this.xtLrsj = carRecordBean.getXtLrsj();
        this.zdLatitude = carRecordBean.getZdLatitude();
        this.qdLongitude = carRecordBean.getQdLongitude();
        this.wheelPathUrl = carRecordBean.getWheelPathUrl();
        this.qdDksj = carRecordBean.getQdDksj();
        this.mddDksj = carRecordBean.getMddDksj();
        this.zdDksj = carRecordBean.getZdDksj();
    }

    /**
     * Overwrites the same eighteen fields as the copy constructor in place and leaves the rest of
     * this object untouched. For example, driverName keeps its old value even when bean has a
     * different one. Because recordId is overwritten too, this object's equality and hash can
     * change.
     */
    public void setCarRecordBean(CarRecordBean bean){
        this.projId = bean.getProjId();
        this.mddLatitude = bean.getMddLatitude();
        this.mddLongitude = bean.getMddLongitude();
        this.zd = bean.getZd();
        this.zdLongitude = bean.getZdLongitude();
        this.mdd = bean.getMdd();
        this.carId = bean.getCarId();
        this.recordId = bean.getRecordId();
        this.qd = bean.getQd();
        this.qdLatitude = bean.getQdLatitude();
        this.driverId = bean.getDriverId();
        this.xtLrsj = bean.getXtLrsj();
        this.zdLatitude = bean.getZdLatitude();
        this.qdLongitude = bean.getQdLongitude();
        this.wheelPathUrl = bean.getWheelPathUrl();
        this.qdDksj = bean.getQdDksj();
        this.mddDksj = bean.getMddDksj();
        this.zdDksj = bean.getZdDksj();
    }
    public String getWheelPathUrl() {
        return wheelPathUrl;
    }

    public void setWheelPathUrl(String wheelPathUrl) {
        this.wheelPathUrl = wheelPathUrl;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getXtZhxgrid() {
        return xtZhxgrid;
    }

    public void setXtZhxgrid(String xtZhxgrid) {
        this.xtZhxgrid = xtZhxgrid;
    }

    public String getXtLrip() {
        return xtLrip;
    }

    public void setXtLrip(String xtLrip) {
        this.xtLrip = xtLrip;
    }

    public String getXtZhxgip() {
        return xtZhxgip;
    }

    public void setXtZhxgip(String xtZhxgip) {
        this.xtZhxgip = xtZhxgip;
    }

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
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

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
    }

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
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

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getXtZhxgsj() {
        return xtZhxgsj;
    }

    public void setXtZhxgsj(String xtZhxgsj) {
        this.xtZhxgsj = xtZhxgsj;
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

    public double getZdLatitude() {
        return zdLatitude;
    }

    public void setZdLatitude(double zdLatitude) {
        this.zdLatitude = zdLatitude;
    }

    public double getQdLongitude() {
        return qdLongitude;
    }

    public void setQdLongitude(double qdLongitude) {
        this.qdLongitude = qdLongitude;
    }

    public String getXtZhxgrxm() {
        return xtZhxgrxm;
    }

    public void setXtZhxgrxm(String xtZhxgrxm) {
        this.xtZhxgrxm = xtZhxgrxm;
    }

    /**
     * Two records are equal when their recordIds match, whatever their coordinates or names. Two
     * records that both have a null recordId also count as equal, because Objects.equals(null,
     * null) is true. The getClass check means an instance of a subclass never equals a plain
     * CarRecordBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarRecordBean that = (CarRecordBean) o;
        return Objects.equals(getRecordId(), that.getRecordId());
    }

    /**
     * Hashes only recordId, which keeps it consistent with equals. recordId must not change while
     * the object sits in a HashSet or HashMap key, or later lookups will miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getRecordId());
    }
}
