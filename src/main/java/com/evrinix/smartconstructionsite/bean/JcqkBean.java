/*
 * Row of a per-company reward-and-penalty summary table, holding the reward, fine and total
 * amounts as doubles. Only the six annotated fields become columns; xcfzr, compId, projName and
 * count travel with the row without being shown.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "奖惩情况")
public class JcqkBean extends BaseBean {


    private static final long serialVersionUID = -1650974818090545365L;
    /**
     * fixed keeps the serial-number column in place while the table scrolls sideways.
     */
    @SmartColumn(name = "序号", id = 1,fixed = true)
    private String xh;
    @SmartColumn(name = "公司", id = 2)
    private String compName;
    /**
     * The amounts are primitives, so an amount that is never set reads as 0.0.
     */
    @SmartColumn(name = "奖励", id = 3)
    private double jlje;
    @SmartColumn(name = "罚款", id = 4)
    private double fkje;
    /**
     * Set on its own through setHjje; nothing here computes it from jlje and fkje, so the total
     * column shows whatever value was supplied.
     */
    @SmartColumn(name = "合计", id = 5)
    private double hjje;

    /**
     * Shown under the phone heading, while the matching xcfzr name has no column of its own.
     */
    @SmartColumn(name = "电话", id = 6)
    private String xcfzrLxfs;

    private String xcfzr;
    private String compId;
    private String projName;
    private int count;

    public String getXcfzr() {
        return xcfzr;
    }

    public void setXcfzr(String xcfzr) {
        this.xcfzr = xcfzr;
    }

    public String getXcfzrLxfs() {
        return xcfzrLxfs;
    }

    public void setXcfzrLxfs(String xcfzrLxfs) {
        this.xcfzrLxfs = xcfzrLxfs;
    }

    public double getJlje() {
        return jlje;
    }
    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setJlje(double jlje) {
        this.jlje = jlje;
    }

    public double getFkje() {
        return fkje;
    }

    public void setFkje(double fkje) {
        this.fkje = fkje;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public double getHjje() {
        return hjje;
    }

    public void setHjje(double hjje) {
        this.hjje = hjje;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }
}
