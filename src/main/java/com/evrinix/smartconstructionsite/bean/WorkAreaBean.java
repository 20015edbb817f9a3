/*
 * Represents a work area as a kind of DepartMent. getId and getName return areaId and areaName, so
 * a work area can sit in a DepartMent list such as Constants.departMents, and getIds and getNames
 * join its area values.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * 工区 (work area) of a project; seen through DepartMent as areaId and areaName.
 */
public class WorkAreaBean extends DepartMent {

    private static final long serialVersionUID = 2284713996450218837L;

    private String areaId;
    private String areaName;
    private String projId;
    private String deptPid;
    /**
     * xtLrsj and xtLrrxm have getters and setters but are left out of toString.
     */
    private String xtLrsj;
    private String xtLrrxm;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getDeptPid() {
        return deptPid;
    }

    public void setDeptPid(String deptPid) {
        this.deptPid = deptPid;
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
    }

    @Override
    public String getId() {
        return getAreaId();
    }

    @Override
    public String getName() {
        return getAreaName();
    }

    @Override
    public String toString() {
        // itemType is not declared here; it is a field of DepartMent, so its value comes from the
        // parent class.
        return "WorkAreaBean{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", projId='" + projId + '\'' +
                ", deptPid='" + deptPid + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
