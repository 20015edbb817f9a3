/*
 * Describes one sign rule: name, address, time string, POI name, coordinates, sign and user type
 * codes, project id and audit fields. It also carries distance and isRight, which nothing here
 * computes. getName and getId are overridden to return signName and signRuleId, so code that
 * handles BaseBean items by name or id works on rules directly. All other members only store and
 * return their fields.
 */
package com.evrinix.smartconstructionsite.bean;

public class SignRuleBean extends BaseBean {
    private static final long serialVersionUID = 8930917494319293493L;

    private String projId;
    private String signAddress;  //签到地址
    private String signName;  //签到规则名称
    private String signTime;  //签到时间
    private String xtZhxgrid;  //系统最后修改人ID
    private String xtLrip;
    private String signPoiName;
    /**
     * 当前位置跟签到位置的距离
     */
    private int distance;
    /**
     * 在指定范围内的为正确，超出范围为错误
     */
    private boolean isRight;
    private String xtZhxgip;   //系统最后修改ip
    private String xtLrrxm;   //系统录入人姓名
    private String xtLrrid;   //系统录入人ID
    private String signRuleId;
    private String xtZhxgsj;  //系统最后修改时间
    private int signType;
    private int userType;
    private String xtZhxgrxm;  //系统最后修改人姓名
    /**
     * Plain doubles with no range check; they read 0.0 until set.
     */
    private double longitude;  //经度
    private String xtZxbz;
    private double latitude; //纬度

    public boolean isRight() {
        return isRight;
    }

    /**
     * Sets the flag with no reference to distance or to any range. Whoever sets distance decides
     * this value.
     */
    public void setRight(boolean right) {
        isRight = right;
    }

    public String getSignPoiName() {
        return signPoiName;
    }

    public void setSignPoiName(String signPoiName) {
        this.signPoiName = signPoiName;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Takes an int, so a caller holding a fractional distance must round or truncate it before
     * passing it in. isRight is not updated here to match, so both must be set together to stay
     * consistent.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Returns signName through getSignName, so setSignName is how the name seen by BaseBean
     * callers changes. A null signName gives a null name.
     */
    @Override
    public String getName() {
        return getSignName();
    }

    /**
     * Returns whatever setSignRuleId last stored. To change the id that BaseBean callers see, set
     * signRuleId.
     */
    @Override
    public String getId() {
        return getSignRuleId();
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

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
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

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
    }

    public String getSignRuleId() {
        return signRuleId;
    }

    public void setSignRuleId(String signRuleId) {
        this.signRuleId = signRuleId;
    }

    public String getXtZhxgsj() {
        return xtZhxgsj;
    }

    public void setXtZhxgsj(String xtZhxgsj) {
        this.xtZhxgsj = xtZhxgsj;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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
}
