/*
 * Holds one device's data as plain mutable properties: identity and numbering, name, model, type
 * and status codes with their _dict counterparts, responsible person and contact, owning company
 * and project, allowed drivers, entry and last-change audit values, and an hdbj flag with a
 * longitude/latitude pair. Every setter is a bare assignment, so nulls and any text pass through
 * unchecked and no two fields are kept in step. getId and getName override BaseBean by delegating
 * to deviceId and deviceName. DeviceTablebean reads deviceName, xh, bh, compName and the two _dict
 * fields when it builds a table row.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * 设备信息数据
 */
public class DeviceBean extends BaseBean {
	
	/**
	 * Fixed Java serialization version; changing it makes instances serialized under the old value
	 * fail to load.
	 */
	private static final long serialVersionUID = -1756903403138286701L;
	
    /**
     * Returned by getId, so this is the identity callers see through BaseBean; DeviceTablebean
     * does not copy it into its row.
     */
    private String deviceId;//设备编号(主键)
    private String deviceName;//设备名称
    private String yp;//样品
    private String scqc;//生产期次
    private String knye;//抗凝液
    private String xtZhxgrxm;//最后修改人姓名
    private String fzr;//负责人
    /**
     * Raw type value; the table row shows deviceType_dict instead, so setting only this leaves the
     * row's 类型 value null.
     */
    private String deviceType;//设备类型
    /**
     * Kept as a String, so checks must compare against "0" or "1" as text, not as numbers.
     */
    private String xtZxbz;//删除标志0:能删除1:不能删除
    private String jcsj;//检测时间
    private String gjh;//故障号
    private String xtZhxgrid;//最后修改人
    /**
     * Raw status value; the row's 状态 column is filled from dqzt_dict, not from this field.
     */
    private String dqzt;//当前状态
    private String xtLrrid;//录入人
    /**
     * Independent of deviceId and bh even though all three carry a device number; nothing here
     * copies one into another.
     */
    private String deviceNo;//设备编号
    private String ljyy;//淋洗液
    private String xh;//设备型号
    private String xszbh;
    private String compId;//设备的所属公司

    private String xtZhxgsj;//最后修改时间
    private String xtLrsj;//录入时间
    private String compName;//设备的所属公司
    /**
     * This is the value DeviceTablebean shows in its 编号 column.
     */
    private String bh;//设备编号
    /**
     * Held as one String; nothing in this class splits it into separate IDs.
     */
    private String drivers;//允许上机的驾驶证ID
    private String txUrl;//头像,位置
    /**
     * Defaults to false when the source data never sets it.
     */
    private boolean isMy;//是不是自己,是自己可以解绑自己,不是不能解绑
    private String projId;// 所属工程ID
    private String fzrLxfs;// 负责人联系方式

    /**
     * Stored separately from yp; setting either one never changes the other.
     */
    private String yp_dict;

    private String xtLrip;
    private String xtZhxgip;
    private String xtLrrxm;
    private String deviceType_dict;
    private String dqzt_dict;
    /**
     * Defaults to 0 when never set.
     */
    private int hdbj;
    /**
     * Defaults to 0.0, as does hdddLatitude, so an unset position reads the same as a real point
     * at 0,0.
     */
    private double hdddLongitude;
    private double hdddLatitude;

    @Override
    public String getId() {
        return getDeviceId();
    }

    @Override
    public String getName() {
        return getDeviceName();
    }

    public String getDeviceType_dict() {
        return deviceType_dict;
    }

    public void setDeviceType_dict(String deviceType_dict) {
        this.deviceType_dict = deviceType_dict;
    }

    public String getDqzt_dict() {
        return dqzt_dict;
    }

    public void setDqzt_dict(String dqzt_dict) {
        this.dqzt_dict = dqzt_dict;
    }

    public int getHdbj() {
        return hdbj;
    }

    public void setHdbj(int hdbj) {
        this.hdbj = hdbj;
    }

    public double getHdddLongitude() {
        return hdddLongitude;
    }

    public void setHdddLongitude(double hdddLongitude) {
        this.hdddLongitude = hdddLongitude;
    }

    public double getHdddLatitude() {
        return hdddLatitude;
    }

    public void setHdddLatitude(double hdddLatitude) {
        this.hdddLatitude = hdddLatitude;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getDrivers() {
        return drivers;
    }

    public void setDrivers(String drivers) {
        this.drivers = drivers;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }

    /**
     * Follows the JavaBeans boolean pattern, so isMy/setMy describe a property named my while the
     * field itself is named isMy.
     */
    public boolean isMy() {
        return isMy;
    }

    public void setMy(boolean my) {
        isMy = my;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getFzrLxfs() {
        return fzrLxfs;
    }

    public void setFzrLxfs(String fzrLxfs) {
        this.fzrLxfs = fzrLxfs;
    }

    public String getYp_dict() {
        return yp_dict;
    }

    public void setYp_dict(String yp_dict) {
        this.yp_dict = yp_dict;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getYp() {
        return yp;
    }

    public void setYp(String yp) {
        this.yp = yp;
    }

    public String getScqc() {
        return scqc;
    }

    public void setScqc(String scqc) {
        this.scqc = scqc;
    }

    public String getKnye() {
        return knye;
    }

    public void setKnye(String knye) {
        this.knye = knye;
    }

    public String getXtZhxgrxm() {
        return xtZhxgrxm;
    }

    public void setXtZhxgrxm(String xtZhxgrxm) {
        this.xtZhxgrxm = xtZhxgrxm;
    }

    public String getFzr() {
        return fzr;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public String getGjh() {
        return gjh;
    }

    public void setGjh(String gjh) {
        this.gjh = gjh;
    }

    public String getXtZhxgrid() {
        return xtZhxgrid;
    }

    public void setXtZhxgrid(String xtZhxgrid) {
        this.xtZhxgrid = xtZhxgrid;
    }

    public String getDqzt() {
        return dqzt;
    }

    public void setDqzt(String dqzt) {
        this.dqzt = dqzt;
    }

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getLjyy() {
        return ljyy;
    }

    public void setLjyy(String ljyy) {
        this.ljyy = ljyy;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXszbh() {
        return xszbh;
    }

    public void setXszbh(String xszbh) {
        this.xszbh = xszbh;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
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

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }
}
