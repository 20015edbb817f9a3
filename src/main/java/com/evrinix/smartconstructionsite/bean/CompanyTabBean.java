/*
 * Describes one row of a table rendered through the SmartTable library annotations. Fields marked
 * with @SmartColumn become columns, with the id values ordering them from 1 to 6 and name giving
 * each header; the other fields are carried data the table does not show. The counts exist twice,
 * as int zrs and bzsl and as the strings zrs_dict and bzsl_dict, and only the string forms are
 * columns.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "产业分布")
public class CompanyTabBean extends BaseBean {

    private static final long serialVersionUID = -5679644596947061167L;
    /**
     * Nothing here assigns the row number, so it stays 0 unless a caller sets it.
     */
    @SmartColumn(id = 1, name = "序号")
    private int xh;//序号
    /**
     * The displayed count text; setZrs does not update it, so after setZrs(12) this column still
     * shows its old value until setZrs_dict is called too.
     */
    @SmartColumn(id = 5, name = "人数")
    private String zrs_dict;//人数
    @SmartColumn(id = 4, name = "班组")
    private String bzsl_dict;
    private String compId;//公司id
    @SmartColumn(id = 2, name = "公司")
    private String compName;//公司名称
    /**
     * The numeric team count is not a column, and setBzsl leaves bzsl_dict unchanged.
     */
    private int bzsl;//班组数量
    private String dhhm;//电话号码
    private String xcfzrId;//驻场负责人id
    private String xcfzrName;//驻场负责人名称
    @SmartColumn(id = 6, name = "电话")
    private String xcfzrMobile;//驻场负责人电话号码
    @SmartColumn(id = 3, name = "分部工程")
    private String workNames;//工程名称
    private int zrs;// 人数

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public String getZrs_dict() {
        return zrs_dict;
    }

    public void setZrs_dict(String zrs_dict) {
        this.zrs_dict = zrs_dict;
    }

    public String getBzsl_dict() {
        return bzsl_dict;
    }

    public void setBzsl_dict(String bzsl_dict) {
        this.bzsl_dict = bzsl_dict;
    }

    public String getXcfzrId() {
        return xcfzrId;
    }

    public void setXcfzrId(String xcfzrId) {
        this.xcfzrId = xcfzrId;
    }

    public String getXcfzrName() {
        return xcfzrName;
    }

    public void setXcfzrName(String xcfzrName) {
        this.xcfzrName = xcfzrName;
    }

    public String getXcfzrMobile() {
        return xcfzrMobile;
    }

    public void setXcfzrMobile(String xcfzrMobile) {
        this.xcfzrMobile = xcfzrMobile;
    }

    public String getWorkNames() {
        return workNames;
    }

    public void setWorkNames(String workNames) {
        this.workNames = workNames;
    }

    public int getZrs() {
        return zrs;
    }

    public void setZrs(int zrs) {
        this.zrs = zrs;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public int getBzsl() {
        return bzsl;
    }

    public void setBzsl(int bzsl) {
        this.bzsl = bzsl;
    }

    public String getDhhm() {
        return dhhm;
    }

    public void setDhhm(String dhhm) {
        this.dhhm = dhhm;
    }


    /**
     * Lists the numeric zrs and bzsl but not xh, zrs_dict or bzsl_dict, so it does not reproduce
     * the text a row shows in the table.
     */
    @Override
    public String toString() {
        return "CompanyTabBean{" +
                "zrs=" + zrs +
                ", compId='" + compId + '\'' +
                ", compName='" + compName + '\'' +
                ", bzsl=" + bzsl +
                ", dhhm='" + dhhm + '\'' +
                ", xcfzrId='" + xcfzrId + '\'' +
                ", xcfzrName='" + xcfzrName + '\'' +
                ", xcfzrMobile='" + xcfzrMobile + '\'' +
                ", workNames='" + workNames + '\'' +
                '}';
    }
}
