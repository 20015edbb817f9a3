/*
 * Holds one canteen's details and its order counts as a BaseBean. Its id and name are exposed
 * through the base getId and getName, so generic code can show and pick canteens. Equality and
 * hashing rest on the canteen id alone. setData fills the descriptive fields from an order record,
 * which lets a canteen be rebuilt from any of its orders.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.Objects;

/**
 * 食堂用餐信息
 */
public class CanTeenBean extends BaseBean {

    /**
     * 食堂id 主键
     */
    private String ctnId;

    /**
     * 食堂名称
     */
    private String ctnName;

    /**
     * Not written by setData and not printed by toString, so it keeps whatever a caller or
     * deserializer put there.
     */
    private String areaNames;

    public String getAreaNames() {
        return areaNames;
    }

    public void setAreaNames(String areaNames) {
        this.areaNames = areaNames;
    }

    /**
     * 食堂负责人id
     */
    private String fzrId;

    /**
     * 食堂简介
     */
    private String ctnIntroduction;

    /**
     * 已完成
     */
    private double zqOrderNum;

    /**
     * 已开餐
     */
    private double kcOrderNum;
    /**
     * 项目id
     */
    private String projId;

    /**
     * 联系方式
     */
    private String ctnPhone;

    /**
     * 配送待接单
     */
    private double psOrderNum;

    /**
     * 店头带接单
     */
    private double dpsOrderNum;

    /**
     * 负责人名称
     */
    private String fzrName;

    /**
     * Stream identifier for Java serialization; changing it makes instances written with the old
     * value unreadable.
     */
    private static final long serialVersionUID = -1576455328843877524L;

    public CanTeenBean() {

    }

    public String getCtnId() {
        return ctnId;
    }

    public void setCtnId(String s) {
        ctnId = s;
    }

    public String getCtnName() {
        return ctnName;
    }

    public void setCtnName(String s) {
        ctnName = s;
    }

    /**
     * Lets code that holds only a BaseBean label this bean with the canteen name.
     */
    @Override
    public String getName() {
        return getCtnName();
    }

    /**
     * Returns ctnId, the same key that equals and hashCode use.
     */
    @Override
    public String getId() {
        return getCtnId();
    }

    public String getFzrId() {
        return fzrId;
    }

    public void setFzrId(String fzrId) {
        this.fzrId = fzrId;
    }

    public String getCtnIntroduction() {
        return ctnIntroduction;
    }

    public void setCtnIntroduction(String ctnIntroduction) {
        this.ctnIntroduction = ctnIntroduction;
    }

    /**
     * The counts are doubles, so string concatenation shows 3 orders as "3.0"; convert before
     * display if whole numbers are wanted.
     */
    public double getZqOrderNum() {
        return zqOrderNum;
    }

    public void setZqOrderNum(double zqOrderNum) {
        this.zqOrderNum = zqOrderNum;
    }

    public double getKcOrderNum() {
        return kcOrderNum;
    }

    public void setKcOrderNum(double kcOrderNum) {
        this.kcOrderNum = kcOrderNum;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getCtnPhone() {
        return ctnPhone;
    }

    public void setCtnPhone(String ctnPhone) {
        this.ctnPhone = ctnPhone;
    }

    public double getPsOrderNum() {
        return psOrderNum;
    }

    public void setPsOrderNum(double psOrderNum) {
        this.psOrderNum = psOrderNum;
    }

    public double getDpsOrderNum() {
        return dpsOrderNum;
    }

    public void setDpsOrderNum(double dpsOrderNum) {
        this.dpsOrderNum = dpsOrderNum;
    }

    public String getFzrName() {
        return fzrName;
    }

    public void setFzrName(String fzrName) {
        this.fzrName = fzrName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a CanTeenBean,
        // even when both have the same ctnId.
        if (o == null || getClass() != o.getClass()) return false;
        CanTeenBean that = (CanTeenBean) o;
        // Compares only ctnId, so two beans with different names but the same ctnId are equal. Two
        // beans whose ctnId is null are also equal, because Objects.equals treats two nulls as
        // equal.
        return Objects.equals(getCtnId(), that.getCtnId());
    }

    @Override
    public String toString() {
        return "CanteenBean{" +
                "ctnId='" + ctnId + '\'' +
                ", ctnName='" + ctnName + '\'' +
                ", fzrId='" + fzrId + '\'' +
                ", ctnIntroduction='" + ctnIntroduction + '\'' +
                ", projId='" + projId + '\'' +
                ", ctnPhone='" + ctnPhone + '\'' +
                ", psOrderNum=" + psOrderNum +
                ", dpsOrderNum=" + dpsOrderNum +
                ", fzrName='" + fzrName + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes only ctnId to stay consistent with equals. Changing ctnId while the bean sits in
        // a HashSet or is a HashMap key makes it unfindable.
        return Objects.hash(getCtnId());
    }

    /**
     * Copies the five canteen fields from an order. The counts, projId, ctnPhone and areaNames
     * keep their previous values. A null argument throws NullPointerException on the first line.
     */
    public void setData(CanTeenListOrderBean canTeenListOrderBean) {
        this.setCtnId(canTeenListOrderBean.getCtnId());
        this.setCtnName(canTeenListOrderBean.getCtnName());
        this.setFzrId(canTeenListOrderBean.getFzrId());
        this.setFzrName(canTeenListOrderBean.getFzrName());
        this.setCtnIntroduction(canTeenListOrderBean.getCtnIntroduction());

    }
}
