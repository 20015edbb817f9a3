/*
 * Holds one canteen's order counts within one delivery area. getName and getId return the area's
 * name and id, so the bean can stand in wherever BaseBean labels and ids are read.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * 每一个带区域的食堂
 */
public class CanTeenWithAreaBean extends BaseBean {

    /**
     * 食堂id
     */
    private String ctnId;

    /**
     * 配送待接单
     */
    private double psOrderNum;

    /**
     * 已完成
     */
    private double zqOrderNum;

    /**
     * 店头带接单
     */
    private double dpsOrderNum;

    /**
     * 已开餐
     */
    private double kcOrderNum;

    /**
     * 区域id
     */
    private String areaId;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * Starts at -1 rather than Java's default of 0. A bean whose delivery type was never set
     * therefore does not read as code 0, which the order beans' comments give as dine-in. toString
     * does not print it.
     */
    private int deliveryType = -1;

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Stream identifier for Java serialization; changing it breaks reading instances stored with
     * the old value.
     */
    private static final long serialVersionUID = -6235609690562448022L;

    public CanTeenWithAreaBean() {

    }

    /**
     * The label comes from the area, not the canteen. A bean with no areaName yields null.
     */
    @Override
    public String getName() {
        return getAreaName();
    }

    @Override
    public String getId() {
        return getAreaId();
    }

    public String getCtnId() {
        return ctnId;
    }

    public void setCtnId(String ctnId) {
        this.ctnId = ctnId;
    }

    /**
     * Counts are doubles, so a count of 4 prints as "4.0" when concatenated.
     */
    public double getPsOrderNum() {
        return psOrderNum;
    }

    public void setPsOrderNum(double psOrderNum) {
        this.psOrderNum = psOrderNum;
    }

    @Override
    public String toString() {
        return "CanTeenWithAreaBean{" +
                "ctnId='" + ctnId + '\'' +
                ", psOrderNum=" + psOrderNum +
                ", zqOrderNum=" + zqOrderNum +
                ", dpsOrderNum=" + dpsOrderNum +
                ", kcOrderNum=" + kcOrderNum +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                '}';
    }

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

    public double getDpsOrderNum() {
        return dpsOrderNum;
    }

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

    public void setDpsOrderNum(double dpsOrderNum) {
        this.dpsOrderNum = dpsOrderNum;
    }
}
