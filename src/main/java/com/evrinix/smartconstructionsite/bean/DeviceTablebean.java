/*
 * Builds one row for a SmartTable grid titled 设备管理, where each @SmartColumn field is a column
 * numbered by its id from 1 to 7. The two-argument constructor copies display text out of a
 * DeviceBean once and keeps a reference to that bean. Later edits to the bean therefore do not
 * change the row's strings.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "设备管理")
public class DeviceTablebean extends BaseBean {

    @SmartColumn(id = 1, name = "序号",fixed = true)
    private String xlh;//序号
    @SmartColumn(id = 2, name = "设备名称")
    private String deviceName;//设备名称
    @SmartColumn(id = 3, name = "型号")
    private String xh;//设备型号
    @SmartColumn(id = 5, name = "类型")
    private String deviceType;//设备类型
    @SmartColumn(id = 6, name = "状态")
    private String dqzt;
    @SmartColumn(id = 7, name = "编号")
    private String bh;//设备编号
    private DeviceBean deviceBean;
    /**
     * Declared last but numbered 4, between 型号 and 类型.
     */
    @SmartColumn(id = 4, name = "所属公司")
    private String ssgs;

    /**
     * Leaves every column value and deviceBean null.
     */
    public DeviceTablebean() {
    }

    /**
     * A null deviceBean throws NullPointerException here. Type and status come from the _dict
     * fields, not from deviceType and dqzt.
     */
    public DeviceTablebean(String xlh, DeviceBean deviceBean) {
        this.xlh = xlh;
        this.deviceName = deviceBean.getDeviceName();
        this.xh = deviceBean.getXh();
        this.deviceType = deviceBean.getDeviceType_dict();
        this.dqzt = deviceBean.getDqzt_dict();
        this.bh = deviceBean.getBh();
        this.deviceBean = deviceBean;
        this.ssgs = deviceBean.getCompName();
    }

    public String getSsgs() {
        return ssgs;
    }

    public void setSsgs(String ssgs) {
        this.ssgs = ssgs;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDqzt() {
        return dqzt;
    }

    public void setDqzt(String dqzt) {
        this.dqzt = dqzt;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }
}
