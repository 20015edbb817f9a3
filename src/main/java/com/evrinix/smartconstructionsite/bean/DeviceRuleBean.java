/*
 * Holds one device rule: a named point with longitude, latitude, an integer distance, a POI name
 * and an address, plus project, a 0/1 deletion flag and audit values. getId and getName override
 * BaseBean by returning deviceRuleId and deviceRuleName. Equality and hashing use deviceRuleId
 * alone, so two beans with the same ID are interchangeable in sets and list lookups whatever their
 * other fields hold.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.Objects;

public class DeviceRuleBean extends BaseBean {
    /**
     * Fixed Java serialization version; changing it stops earlier serialized instances from
     * loading.
     */
    private static final long serialVersionUID = 7091503314876539040L;

    private String projId;// 所属工程ID
    private String xtZxbz;// 0-可用，1-假删除，不可用
    /**
     * Plain int that defaults to 0; the setter stores any value, negative ones included,
     * unchanged.
     */
    private int distance;// 距离
    private String deviceRuleId;// id uuid
    /**
     * Both coordinates default to 0.0 until set.
     */
    private double longitude;// 坐标
    private double latitude;// 坐标
    private String xtZhxgsj;// 最后修改时间
    private String deviceRulePoiName;// 规则地点名称
    private String deviceRuleName;// 规则名称
    private String deviceRuleAddress;// 规则地址
    private String xtZhxgrxm;
    private String xtLrip;
    private String xtZhxgip;
    private String xtLrrxm;
    private String xtLrrid;
    private String xtZhxgrid;

    @Override
    public String getId() {
        return getDeviceRuleId();
    }

    @Override
    public String getName() {
        return getDeviceRuleName();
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
    }

    public String getDeviceRuleId() {
        return deviceRuleId;
    }

    public void setDeviceRuleId(String deviceRuleId) {
        this.deviceRuleId = deviceRuleId;
    }

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
    }

    public String getXtZhxgsj() {
        return xtZhxgsj;
    }

    public void setXtZhxgsj(String xtZhxgsj) {
        this.xtZhxgsj = xtZhxgsj;
    }

    public String getDeviceRulePoiName() {
        return deviceRulePoiName;
    }

    public void setDeviceRulePoiName(String deviceRulePoiName) {
        this.deviceRulePoiName = deviceRulePoiName;
    }

    public String getDeviceRuleAddress() {
        return deviceRuleAddress;
    }

    public void setDeviceRuleAddress(String deviceRuleAddress) {
        this.deviceRuleAddress = deviceRuleAddress;
    }

    public String getDeviceRuleName() {
        return deviceRuleName;
    }

    public void setDeviceRuleName(String deviceRuleName) {
        this.deviceRuleName = deviceRuleName;
    }

    public String getXtZhxgrxm() {
        return xtZhxgrxm;
    }

    public void setXtZhxgrxm(String xtZhxgrxm) {
        this.xtZhxgrxm = xtZhxgrxm;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact-class comparison, so subclass instances never match.
        if (o == null || getClass() != o.getClass()) return false;
        DeviceRuleBean that = (DeviceRuleBean) o;
        // Two rules whose deviceRuleId is null compare equal.
        return Objects.equals(getDeviceRuleId(), that.getDeviceRuleId());
    }

    @Override
    public int hashCode() {
        // Objects.hash of one value is 31 plus its hash, so it is 31 when the ID is null, matching
        // equals.
        return Objects.hash(getDeviceRuleId());
    }
}
