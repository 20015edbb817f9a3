/*
 * Serves as a SmartTable row for a list of cars and copies its display columns from a CarBean when
 * constructed. The column ids set the order 1 to 6: xlh, carNo, pp, ssgs, dqzt, bh. ssgs takes id
 * 4 even though it is declared later. The CarBean itself is kept unannotated so that a row can
 * lead back to its car.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "设备管理")
public class CarTablebean extends BaseBean {
    /**
     * fixed = true keeps the first column in place while the table scrolls sideways.
     */
    @SmartColumn(id = 1, name = "序号",fixed = true)
    private String xlh;
    @SmartColumn(id = 2, name = "车牌号")
    private String carNo;
    @SmartColumn(id = 3, name = "品牌")
    private String pp;
    @SmartColumn(id = 5, name = "状态")
    private String dqzt;
    @SmartColumn(id = 6, name = "编号")
    private String bh;

    /**
     * Not a column; only the reference to the car behind this row is kept here.
     */
    private CarBean carBean;

    @SmartColumn(id = 4, name = "所属公司")
    private String ssgs;

    public String getSsgs() {
        return ssgs;
    }

    public void setSsgs(String ssgs) {
        this.ssgs = ssgs;
    }

    public CarTablebean(){
    }

    /**
     * Throws a NullPointerException if carBean is null. The columns are copied once, so later
     * edits to carBean or a call to setCarBean do not change what the row displays. The status
     * column takes getDqzt_dict rather than getDqzt, and ssgs takes the company name.
     */
    public CarTablebean(String xlh,CarBean carBean){
        this.xlh = xlh;
        this.carNo =carBean.getCarNo();
        this.pp = carBean.getPp();
        this.dqzt = carBean.getDqzt_dict();
        this.bh = carBean.getBh();
        this.carBean = carBean;
        ssgs = carBean.getCompName();
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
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
    public CarBean getCarBean() {
        return carBean;
    }

    public void setCarBean(CarBean carBean) {
        this.carBean = carBean;
    }
}
