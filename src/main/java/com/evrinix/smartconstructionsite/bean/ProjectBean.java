/*
 * Project entity that stands in for a DepartMent by returning projId and projName from getId and
 * getName, so code working with DepartMent lists can show projects.
 */
package com.evrinix.smartconstructionsite.bean;

//项目实体
public class ProjectBean extends DepartMent {

    /**
     * Fixes the serialized version; changing it stops older serialized projects from
     * deserializing.
     */
    private static final long serialVersionUID = 3124358226985539565L;
    //项目名称
    private String projName;
    //施工单位
    private String sgdw;
    //注销标志
    private String xtZxbz;
    //项目地址
    private String projAddress;
    //项目ID
    private String projId;

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getSgdw() {
        return sgdw;
    }

    public void setSgdw(String sgdw) {
        this.sgdw = sgdw;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    public String getProjAddress() {
        return projAddress;
    }

    public void setProjAddress(String projAddress) {
        this.projAddress = projAddress;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    @Override
    public String toString() {
        // Prints only the five project fields; unlike OwnRes it omits the inherited itemType.
        return "ProjectBean{" +
                "projName='" + projName + '\'' +
                ", sgdw='" + sgdw + '\'' +
                ", xtZxbz='" + xtZxbz + '\'' +
                ", projAddress='" + projAddress + '\'' +
                ", projId='" + projId + '\'' +
                '}';
    }

    /**
     * A project with no projId set reports a null id to any caller using getId.
     */
    @Override
    public String getId() {
        return getProjId();
    }

    /**
     * getName likewise returns projName, which is null when unset.
     */
    @Override
    public String getName() {
        return getProjName();
    }
}
