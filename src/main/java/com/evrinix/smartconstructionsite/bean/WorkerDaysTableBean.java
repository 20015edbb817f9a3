/*
 * Row model for the per-project worker board "项目施工人员看板", with columns for serial number, company,
 * and entry, exit and on-site counts. It also holds today's working and idle counts and a company
 * id that are not displayed. WorkerDayTableBean's constructor reads them to build the daily board
 * rows.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 施工人总表
 */
@SmartTable(name = "项目施工人员看板")
public class WorkerDaysTableBean extends BaseBean {

    private static final long serialVersionUID = 3513459339080414745L;
    /**
     * Declared before xh, but id 2 places the company column after 序号 (id 1).
     */
    @SmartColumn(id = 2, name = "公司")
    private String compName;
    @SmartColumn(id = 1, name = "序号")
    private int xh;
    @SmartColumn(id = 3, name = "进场人数")
    private int jc;
    @SmartColumn(id = 4, name = "退场人数")
    private int tc;
    @SmartColumn(id = 5, name = "在场人数")
    private int zc;
    /**
     * These two counts have no column here. WorkerDayTableBean copies them into its 施工人数 and 闲置人数
     * columns.
     */
    private int jrsgrs;// 施工人数
    private int jrkxrs;// 闲置人数
    /**
     * Not displayed. It is copied as-is into the daily row.
     */
    private String compId;

    public int getJrsgrs() {
        return jrsgrs;
    }

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public void setJrsgrs(int jrsgrs) {
        this.jrsgrs = jrsgrs;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public int getJc() {
        return jc;
    }

    public void setJc(int jc) {
        this.jc = jc;
    }

    public int getZc() {
        return zc;
    }

    public void setZc(int zc) {
        this.zc = zc;
    }

    public int getJrkxrs() {
        return jrkxrs;
    }

    public void setJrkxrs(int jrkxrs) {
        this.jrkxrs = jrkxrs;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }
}
