/*
 * Holds one device record: its record and device IDs, project, a start point, destination and end
 * point each with a name, coordinates and a 打卡 time, the driver, a photo path, status flags and
 * audit values. The copy constructor and setCarRecordBean both transfer the same 18 fields from
 * another instance. The other 13 fields (xtZxbz, xtZhxgsj, xtZhxgrxm, driverName, isDqdk, xtLrip,
 * xtZhxgip, xtLrrxm, xtLrrid, xtZhxgrid, zdbz, qdbz and isError) are left at defaults or at their
 * current values. equals and hashCode look only at recordId, so sets and list lookups treat two
 * beans with the same recordId as one record.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.Objects;

/**
 * 设备记录信息
 */
public class DeviceRecordBean extends BaseBean {

    /**
     * Fixed Java serialization version; changing it breaks loading of instances serialized before.
     */
    private static final long serialVersionUID = -3998425663249506699L;

    private String projId;// 工程ID
    private String xtZxbz;// 0-可用，1-假删除，不可用
    /**
     * All coordinate fields default to 0.0, so a point that was never set reads as 0,0.
     */
    private double mddLatitude;// 目的地Latitude
    private double mddLongitude;// 目的地Longitude
    private String zd;// 卸料地点
    private double zdLongitude;// 终点Longitude
    private String mdd;// 装料地点名称
    private String deviceId;// 设备id
    /**
     * Sole input to equals and hashCode; changing it after the bean is stored in a HashSet or used
     * as a HashMap key leaves it filed under the old hash.
     */
    private String recordId;// 记录id uuid
    private String qd;// 装料地点名称
    private double qdLatitude;// 起点Latitude
    private String driverId;// 卸料人/录入人的
    private String xtZhxgsj;
    private String xtLrsj;// 记录时间
    private double zdLatitude;// 终点Latitude
    private double qdLongitude;// 起点Longitude
    private String xtZhxgrxm;
    private String wheelPathUrl;//车辆当前停放位置图片路径
    private String qdDksj;//起点打卡时间
    private String mddDksj;//目的地打卡时间
    private String zdDksj;//终点打卡时间

    private String driverName;//录入人/卸料人姓名
    /**
     * Defaults to false and is not transferred by the copy constructor or setCarRecordBean.
     */
    private boolean isDqdk;//是否是当前打卡

    private String xtLrip;
    private String xtZhxgip;
    private String xtLrrxm;
    private String xtLrrid;
    private String xtZhxgrid;

    /**
     * Stored as text, so compare with "0" or "1" as strings; zdbz and qdbz are not carried over by
     * either copy path.
     */
    private String zdbz;//目的地是否可以用 0:默认可用 1:误差太大

    private String qdbz;//卸料地是否可以用 0:默认可用 1:误差太大

    /**
     * A new bean reads 0, the normal case; neither copy path touches it.
     */
    private int isError;//0:正常;1:重复打卡

    /**
     * Leaves every field at its default: null Strings, 0.0 coordinates, false and 0.
     */
    public DeviceRecordBean() {

    }//空构造函数

    /**
     * 复制构造函数
     */
    public DeviceRecordBean(DeviceRecordBean ti) {// 在这个构造函数里面用一个一样的对象给当前对象的每一个属性赋值
        // A null ti throws NullPointerException on this first getter. Only these 18 fields are
        // taken and the other 13 stay at defaults, so a source with isError 1 yields a copy with
        // isError 0. The copied String fields refer to the same String objects as the source.
        this.projId = ti.getProjId();
        this.mddLatitude = ti.getMddLatitude();
        this.mddLongitude = ti.getMddLongitude();
        this.zd = ti.getZd();
        this.zdLongitude = ti.getZdLongitude();
        this.mdd = ti.getMdd();
        this.deviceId = ti.getDeviceId();
        this.recordId = ti.getRecordId();
        this.qd = ti.getQd();
        this.qdLatitude = ti.getQdLatitude();
        this.driverId = ti.getDriverId();
        this.xtLrsj = ti.getXtLrsj();
        this.zdLatitude = ti.getZdLatitude();
        this.qdLongitude = ti.getQdLongitude();
        this.wheelPathUrl = ti.getWheelPathUrl();
        this.qdDksj = ti.getQdDksj();
        this.mddDksj = ti.getMddDksj();
        this.zdDksj = ti.getZdDksj();
    }

    /**
     * 用一个一样的对象给当前对象的每一个属性赋值
     */
    public void setCarRecordBean(DeviceRecordBean ti) {
        // Overwrites the same 18 fields as the copy constructor; the other 13 keep this bean's
        // current values rather than being reset, and a null ti throws NullPointerException.
        this.projId = ti.getProjId();
        this.mddLatitude = ti.getMddLatitude();
        this.mddLongitude = ti.getMddLongitude();
        this.zd = ti.getZd();
        this.zdLongitude = ti.getZdLongitude();
        this.mdd = ti.getMdd();
        this.deviceId = ti.getDeviceId();
        this.recordId = ti.getRecordId();
        this.qd = ti.getQd();
        this.qdLatitude = ti.getQdLatitude();
        this.driverId = ti.getDriverId();
        this.xtLrsj = ti.getXtLrsj();
        this.zdLatitude = ti.getZdLatitude();
        this.qdLongitude = ti.getQdLongitude();
        this.wheelPathUrl = ti.getWheelPathUrl();
        this.qdDksj = ti.getQdDksj();
        this.mddDksj = ti.getMddDksj();
        this.zdDksj = ti.getZdDksj();
    }

    public String getZdbz() {
        return zdbz;
    }

    public void setZdbz(String zdbz) {
        this.zdbz = zdbz;
    }

    public String getQdbz() {
        return qdbz;
    }

    public void setQdbz(String qdbz) {
        this.qdbz = qdbz;
    }

    public int getIsError() {
        return isError;
    }

    public void setIsError(int isError) {
        this.isError = isError;
    }

    public String getQdDksj() {
        return qdDksj;
    }

    public void setQdDksj(String qdDksj) {
        this.qdDksj = qdDksj;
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

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * JavaBeans naming makes isDqdk/setDqdk describe a property called dqdk, while the field is
     * named isDqdk.
     */
    public boolean isDqdk() {
        return isDqdk;
    }

    public void setDqdk(boolean dqdk) {
        isDqdk = dqdk;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    @Override
    public boolean equals(Object o) {
        // The same instance short-circuits to true before any field is read.
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a plain DeviceRecordBean,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        DeviceRecordBean record = (DeviceRecordBean) o;
        // Objects.equals makes two beans that both have a null recordId equal, so records without
        // an ID collapse into one in a set.
        return Objects.equals(getRecordId(), record.getRecordId());//同一个记录ID只会展示一条数据
    }

    @Override
    public int hashCode() {
        // Objects.hash over one value gives 31 plus that value's hash, for example 31 for a null
        // recordId, which stays consistent with equals.
        return Objects.hash(getRecordId());
    }
}
