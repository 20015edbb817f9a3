/*
 * Carries one department's data as mutable String fields and extends DepartMent, overriding getId,
 * getName and getDesc to return deptId, deptName and deptDesc. Code that works through the
 * DepartMent type therefore sees department values without knowing this class. No field holds
 * another DeptBean; every value, including deptPid and deptPName, is a plain string. Accessors
 * copy values in and out unchecked, and unset fields stay null.
 */
package com.evrinix.smartconstructionsite.bean;

public class DeptBean extends DepartMent {

    private static final long serialVersionUID = 7745798852035776331L;
    private String xtZxbz;
    private String projId;
    private String deptName;
    private String xtZhxgrid;
    private String xtLrsj;
    private String xtLrip;
    private String xtZhxgsj;
    private String xtZhxgip;
    private String xtLrrxm;
    /**
     * Backs getDeptId and the overridden getId, so a change here also changes the id seen through
     * DepartMent.
     */
    private String deptId;
    private String deptPid;
    private String bmzgNames;
    private String xtLrrid;
    private String xtZhxgrxm;
    private String deptPName;
    /**
     * Backs getDeptDesc and the overridden getDesc; while it is null, getDesc returns null.
     */
    private String deptDesc;
    /**
     * sfBmzg and bmzgNames are separate strings; setting one never changes the other.
     */
    private String sfBmzg;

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

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getXtZhxgrid() {
        return xtZhxgrid;
    }

    public void setXtZhxgrid(String xtZhxgrid) {
        this.xtZhxgrid = xtZhxgrid;
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

    public String getXtLrip() {
        return xtLrip;
    }

    public void setXtLrip(String xtLrip) {
        this.xtLrip = xtLrip;
    }

    public String getXtZhxgsj() {
        return xtZhxgsj;
    }

    public void setXtZhxgsj(String xtZhxgsj) {
        this.xtZhxgsj = xtZhxgsj;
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
    }

    public String getXtZhxgrxm() {
        return xtZhxgrxm;
    }

    public void setXtZhxgrxm(String xtZhxgrxm) {
        this.xtZhxgrxm = xtZhxgrxm;
    }


    public String getDeptPid() {
        return deptPid;
    }

    public void setDeptPid(String deptPid) {
        this.deptPid = deptPid;
    }

    public String getBmzgNames() {
        return bmzgNames;
    }

    public void setBmzgNames(String bmzgNames) {
        this.bmzgNames = bmzgNames;
    }

    public String getDeptPName() {
        return deptPName;
    }

    public void setDeptPName(String deptPName) {
        this.deptPName = deptPName;
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public void setDeptDesc(String deptDesc) {
        this.deptDesc = deptDesc;
    }

    public String getSfBmzg() {
        return sfBmzg;
    }

    public void setSfBmzg(String sfBmzg) {
        this.sfBmzg = sfBmzg;
    }

    /**
     * Concatenates every declared field, so nulls print as null; itemType is not declared in this
     * class and comes from inherited state, so it must stay accessible to subclasses for this to
     * compile.
     */
    @Override
    public String toString() {
        return "DeptBean{" +
                "xtZxbz='" + xtZxbz + '\'' +
                ", projId='" + projId + '\'' +
                ", deptName='" + deptName + '\'' +
                ", xtZhxgrid='" + xtZhxgrid + '\'' +
                ", xtLrsj='" + xtLrsj + '\'' +
                ", xtLrip='" + xtLrip + '\'' +
                ", xtZhxgsj='" + xtZhxgsj + '\'' +
                ", xtZhxgip='" + xtZhxgip + '\'' +
                ", xtLrrxm='" + xtLrrxm + '\'' +
                ", deptId='" + deptId + '\'' +
                ", deptPid='" + deptPid + '\'' +
                ", xtLrrid='" + xtLrrid + '\'' +
                ", xtZhxgrxm='" + xtZhxgrxm + '\'' +
                ", bmzgNames='" + bmzgNames + '\'' +
                ", deptPName='" + deptPName + '\'' +
                ", deptDesc='" + deptDesc + '\'' +
                ", sfBmzg='" + sfBmzg + '\'' +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * Replaces the parent's result with deptId, which is null until setDeptId is called.
     */
    @Override
    public String getId() {
        return getDeptId();
    }

    /**
     * Returns deptName, so setDeptName controls what getName reports.
     */
    @Override
    public String getName() {
        return getDeptName();
    }

    /**
     * Returns deptDesc; CompanyBean overrides only getId and getName, while this class also
     * replaces the description.
     */
    @Override
    public String getDesc() {
        return getDeptDesc();
    }
}
