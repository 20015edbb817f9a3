/*
 * Serves as a row for a SmartTable grid: the five @SmartColumn fields become the visible columns,
 * and the class-level @SmartTable gives the table its title. Two unannotated references,
 * carRecordBean and deviceRecordBean, let a row carry the record it was built from. The
 * five-argument constructor fills only the column fields, so callers set those references
 * separately.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "产业分布")
public class CarRecordTabBean extends BaseBean{
    private static final long serialVersionUID = -458622350063053678L;

    /**
     * SmartTable orders columns by id, so xh appears first; as an int it shows 0 when never set.
     */
    @SmartColumn(id = 1, name = "序号")
    private int xh;
    @SmartColumn(id = 2, name = "姓名")
    private String driverName;
    @SmartColumn(id = 3, name = "起点")
    private String qd;
    @SmartColumn(id = 4, name = "目的地")
    private String mdd;
    @SmartColumn(id = 5, name = "终点")
    private String zd;

    /**
     * Unannotated, so it is not rendered as a column and only keeps the source record for this
     * row.
     */
    private CarRecordBean carRecordBean;
    private DeviceRecordBean deviceRecordBean;

    public CarRecordBean getCarRecordBean() {
        return carRecordBean;
    }

    public void setCarRecordBean(CarRecordBean carRecordBean) {
        this.carRecordBean = carRecordBean;
    }

    public DeviceRecordBean getDeviceRecordBean() {
        return deviceRecordBean;
    }

    public void setDeviceRecordBean(DeviceRecordBean deviceRecordBean) {
        this.deviceRecordBean = deviceRecordBean;
    }

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getQd() {
        return qd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }


    public String getMdd() {
        return mdd;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    public CarRecordTabBean(){

    }

    /**
     * Copies the five column values only; carRecordBean and deviceRecordBean stay null until their
     * setters are called.
     */
    public CarRecordTabBean(int xh, String driverName, String qd, String mdd, String zd){
        this.xh = xh;
        this.driverName = driverName;
        this.qd = qd;
        this.mdd = mdd;
        this.zd = zd;
    }
}
