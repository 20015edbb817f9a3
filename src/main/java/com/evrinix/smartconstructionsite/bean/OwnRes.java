/*
 * Resource entry that plugs into code written against DepartMent by overriding getId and getName
 * to return resId and resName. Lists or pickers typed as DepartMent therefore show the resource's
 * own id and name. Beyond that it is a serializable holder of module links, ordering, URL, enable
 * flag, label and audit fields, all set and read through accessors. The audit fields cover entry
 * and last-update time, person and IP, plus cancellation marks.
 */
package com.evrinix.smartconstructionsite.bean;

public class OwnRes extends DepartMent {

    /**
     * Keeps the serialized form stable across builds; changing it breaks deserializing older
     * stored instances.
     */
    private static final long serialVersionUID = -283602568371166601L;
    //资源ID
    private String resId;
    //模块ID
    private String moduleId;
    //模块名称
    private String moduleName;
    //标签模块编号
    private Object linkModuleId;
    //顺序
    private String resOrder;
    //名称
    private String resName;
    //请求路径
    private String resUrl;
    //录入时间
    private String xtLrsj;
    //录入人姓名
    private String xtLrrxm;
    //录入人ID
    private String xtLrrid;
    //录入IP
    private String xtLrip;
    //最后更新时间
    private String xtZhxgsj;
    //最后更新人姓名
    private String xtZhxgrxm;
    //最后更新人ID
    private String xtZhxgrid;
    //最后更新IP
    private String xtZhxgip;
    //注销标志
    private String xtZxbz;
    //注销原因
    private Object xtZxyy;
    // 是否启用
    private String enabled;
    //模块标签
    private String resLabel;

    /**
     * resLabel is a free string with no check in this class against any fixed set of labels.
     */
    public String getResLabel() {
        return resLabel;
    }

    public void setResLabel(String resLabel) {
        this.resLabel = resLabel;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * linkModuleId is typed Object, so callers must test its runtime type before casting.
     */
    public Object getLinkModuleId() {
        return linkModuleId;
    }

    public void setLinkModuleId(Object linkModuleId) {
        this.linkModuleId = linkModuleId;
    }

    /**
     * resOrder is a String, so if entries are sorted by it as text, "10" comes before "9"; parse
     * it to a number to get numeric order.
     */
    public String getResOrder() {
        return resOrder;
    }

    public void setResOrder(String resOrder) {
        this.resOrder = resOrder;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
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

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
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

    public String getXtZhxgrxm() {
        return xtZhxgrxm;
    }

    public void setXtZhxgrxm(String xtZhxgrxm) {
        this.xtZhxgrxm = xtZhxgrxm;
    }

    public String getXtZhxgrid() {
        return xtZhxgrid;
    }

    public void setXtZhxgrid(String xtZhxgrid) {
        this.xtZhxgrid = xtZhxgrid;
    }

    public String getXtZhxgip() {
        return xtZhxgip;
    }

    public void setXtZhxgip(String xtZhxgip) {
        this.xtZhxgip = xtZhxgip;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    /**
     * xtZxyy is typed Object as well, so its actual type must be checked before casting.
     */
    public Object getXtZxyy() {
        return xtZxyy;
    }

    public void setXtZxyy(Object xtZxyy) {
        this.xtZxyy = xtZxyy;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * enabled is a string, not a boolean, so any check on it is a text comparison.
     */
    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Prints all of this class's fields plus itemType, which comes from a superclass.
        return "OwnRes{" +
                "resLabel='" + resLabel + '\'' +
                ", resId='" + resId + '\'' +
                ", moduleId='" + moduleId + '\'' +
                ", linkModuleId=" + linkModuleId +
                ", resOrder='" + resOrder + '\'' +
                ", resName='" + resName + '\'' +
                ", resUrl='" + resUrl + '\'' +
                ", xtLrsj='" + xtLrsj + '\'' +
                ", xtLrrxm='" + xtLrrxm + '\'' +
                ", xtLrrid='" + xtLrrid + '\'' +
                ", xtLrip='" + xtLrip + '\'' +
                ", xtZhxgsj='" + xtZhxgsj + '\'' +
                ", xtZhxgrxm='" + xtZhxgrxm + '\'' +
                ", xtZhxgrid='" + xtZhxgrid + '\'' +
                ", xtZhxgip='" + xtZhxgip + '\'' +
                ", xtZxbz='" + xtZxbz + '\'' +
                ", xtZxyy=" + xtZxyy +
                ", moduleName='" + moduleName + '\'' +
                ", enabled='" + enabled + '\'' +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * Overrides the inherited name so any DepartMent-typed caller gets resName; a null resName
     * yields a null name.
     */
    @Override
    public String getName() {
        return getResName();
    }

    /**
     * Likewise returns resId as the id, so a resource without resId reports a null id to such
     * callers.
     */
    @Override
    public String getId() {
        return getResId();
    }
}
