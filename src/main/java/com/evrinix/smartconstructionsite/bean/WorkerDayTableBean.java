/*
 * Row model for the daily per-company worker board, rendered through the SmartTable annotations as
 * the table "每日施工人员看板". The main constructor builds one row from a WorkerDaysTableBean plus a
 * caller-supplied date string, copying its serial number, company, counts and company id. Only the
 * five annotated fields become columns.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 施工人总表
 */
@SmartTable(name = "每日施工人员看板")
public class WorkerDayTableBean extends BaseBean {

    private static final long serialVersionUID = 3513459339080414745L;
    @SmartColumn(id = 1, name = "序号")
    private int xh;
    @SmartColumn(id = 2, name = "公司")
    private String compName;
    @SmartColumn(id = 3, name = "日期")
    private String time;
    @SmartColumn(id = 4, name = "施工人数")
    private int jrsgrs;// 施工人数
    @SmartColumn(id = 5, name = "闲置人数")
    private int jrkxrs;// 闲置人数
    private String compId;

    /**
     * WorkerDaysTableBean carries no date, so time comes from the caller. Its jc, tc and zc counts
     * are not copied. A null bean throws NullPointerException on the first getter call.
     */
    public WorkerDayTableBean(WorkerDaysTableBean bean, String time) {
        this.xh = bean.getXh();
        this.compName = bean.getCompName();
        this.time = time;
        this.jrsgrs = bean.getJrsgrs();
        this.jrkxrs = bean.getJrkxrs();
        this.compId = bean.getCompId();
    }

    /**
     * Leaves ints at 0 and strings at null until the setters fill them.
     */
    public WorkerDayTableBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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
}
