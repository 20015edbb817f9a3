/*
 * Carries one canteen meal order as it appears in order lists. It holds ids for the order,
 * canteen, diner, area and courier; numeric codes for state, delivery, meal period and order type,
 * each paired with a display name; and audit fields. It is the source for CanTeenBean.setData,
 * which lifts out the canteen fields. It is also the source for CanTeenOrderBean.setData, which
 * copies the order fields and converts some codes. Equality and hashing use orderId alone.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.Objects;

public class CanTeenListOrderBean extends BaseBean {

    /**
     * Stream identifier for Java serialization; changing it breaks reading instances stored with
     * the old value.
     */
    private static final long serialVersionUID = -4906732127203382580L;

    /**
     * 订单id 主键
     */
    private String orderId;

    /**
     * 食堂id
     */
    private String ctnId;

    /**
     * 用餐人ID
     */
    private String dinerId;

    /**
     * 区域id
     */
    private String areaId;

    /**
     * 配送员id
     */
    private String senderId;

    /**
     * 配送员电话
     */
    private String senderTel;

    /**
     * 配送员姓名
     */
    private String senderName;

    /**
     * The three courier fields are copied into CanTeenOrderBean by its setData, but toString below
     * leaves them out.
     */
    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderTel() {
        return senderTel;
    }

    public void setSenderTel(String senderTel) {
        this.senderTel = senderTel;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * 详细地址
     */
    private String specificAddress;

    /**
     * 订单状态 0待接单 1已接单 2已完成 3已取消
     */
    private int orderState;

    /**
     * 配送方式 0堂食 1配送 2店头取
     */
    private int deliveryType;

    /**
     * 订餐份数
     */
    private int orderNum;

    /**
     * 用餐时段 0早餐 1中餐 2晚餐 3夜宵
     */
    private int mealPeriod;

    /**
     * 订单类型 1使用取餐码 2:不使用取餐码 该字段用于确认用餐
     */
    private int orderType;

    /**
     * 预定用餐时间
     */
    private String ycsj;

    /**
     * 创建人姓名
     */
    private String xtLrrxm;

    /**
     * 创建人ID
     */
    private String xtLrrid;

    /**
     * 接单时间
     */
    private String xtLrsj;

    /**
     * 创建人电脑标识
     */
    private String xtLrip;

    /**
     * 最后修改时间
     */
    private String xtZhxgsj;

    /**
     * 最后修改人姓名
     */
    private String xtZhxgrxm;

    /**
     * 最后修改人id
     */
    private String xtZhxgrid;

    /**
     * 最后修改机器标识
     */
    private String xtZhxgip;

    /**
     * 注销标识 (默认为0,未注销 1为已注销)
     */
    private String xtZxbz;

    /**
     * 负责人姓名
     */
    private String fzrName;

    /**
     * 食堂名称
     */
    private String ctnName;

    /**
     * 用餐人姓名
     */
    private String dinerName;

    /**
     * 用餐人电话
     */
    private String dinerMobile;

    /**
     * 订单类型
     */
    private String orderTypeName;
    /**
     * 用餐时间
     */
    private String mealPeriodName;

    /**
     * 配送方式
     */
    private String deliveryTypeName;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 身份证
     */
    private String fzrIdcard;

    /**
     * 身份证
     */
    private String dinerIdcard;

    /**
     * 食堂介绍
     */
    private String ctnIntroduction;


    /**
     * 负责人id
     */
    private String fzrId;

    public CanTeenListOrderBean() {

    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Read by both CanTeenBean.setData and CanTeenOrderBean.setData. The former also takes
     * ctnName, fzrId, fzrName and ctnIntroduction from this bean.
     */
    public String getCtnId() {
        return ctnId;
    }

    public void setCtnId(String ctnId) {
        this.ctnId = ctnId;
    }

    public String getDinerId() {
        return dinerId;
    }

    public void setDinerId(String dinerId) {
        this.dinerId = dinerId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getSpecificAddress() {
        return specificAddress;
    }

    public void setSpecificAddress(String specificAddress) {
        this.specificAddress = specificAddress;
    }

    /**
     * An int that was never set is 0, which the field's code list reads as awaiting acceptance.
     * CanTeenOrderBean copies this code unchanged.
     */
    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * Likewise defaults to 0, which is dine-in under the field's code list. CanTeenOrderBean
     * copies it unchanged.
     */
    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * CanTeenOrderBean.setOrderNum takes a double, so this int is widened there (3 becomes 3.0)
     * and truncated back by that class's getter.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * CanTeenOrderBean.setData does not read this numeric code; it takes getMealPeriodName
     * instead.
     */
    public int getMealPeriod() {
        return mealPeriod;
    }

    public void setMealPeriod(int mealPeriod) {
        this.mealPeriod = mealPeriod;
    }

    /**
     * CanTeenOrderBean.setData turns this into a boolean. The value 1 becomes true; every other
     * value, including 2 and the default 0, becomes false.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * This time, like the audit times below, is a plain string; nothing here parses it or checks
     * its format.
     */
    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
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

    /**
     * The field comment gives "0" as active and "1" as cancelled. The flag is a String, so compare
     * it with equals, not ==.
     */
    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    public String getCtnIntroduction() {
        return ctnIntroduction;
    }

    public void setCtnIntroduction(String ctnIntroduction) {
        this.ctnIntroduction = ctnIntroduction;
    }

    public String getCtnName() {
        return ctnName;
    }

    public void setCtnName(String ctnName) {
        this.ctnName = ctnName;
    }

    public String getFzrId() {
        return fzrId;
    }

    public void setFzrId(String fzrId) {
        this.fzrId = fzrId;
    }

    public String getFzrName() {
        return fzrName;
    }

    public void setFzrName(String fzrName) {
        this.fzrName = fzrName;
    }

    /**
     * Copied as is into CanTeenOrderBean's dinerName.
     */
    public String getDinerName() {
        return dinerName;
    }

    public void setDinerName(String dinerName) {
        this.dinerName = dinerName;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    /**
     * This display name, not the numeric mealPeriod, is what CanTeenOrderBean stores in its String
     * mealPeriod field.
     */
    public String getMealPeriodName() {
        return mealPeriodName;
    }

    public void setMealPeriodName(String mealPeriodName) {
        this.mealPeriodName = mealPeriodName;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Both id-card values are included in toString output.
     */
    public String getFzrIdcard() {
        return fzrIdcard;
    }

    public void setFzrIdcard(String fzrIdcard) {
        this.fzrIdcard = fzrIdcard;
    }

    public String getDinerIdcard() {
        return dinerIdcard;
    }

    public void setDinerIdcard(String dinerIdcard) {
        this.dinerIdcard = dinerIdcard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        CanTeenListOrderBean that = (CanTeenListOrderBean) o;
        // Orders with the same orderId are equal whatever their other fields hold. Two orders
        // whose orderId is null are equal as well.
        return Objects.equals(orderId, that.orderId);
    }

    @Override
    public int hashCode() {
        // Hashes orderId alone, matching equals. Changing orderId after the bean is put in a
        // HashSet, or used as a HashMap key, makes it unfindable.
        return Objects.hash(orderId);
    }

    @Override
    public String toString() {
        // Prints every field except senderId, senderTel and senderName.
        return "CanTeenListOrderBean{" +
                "orderId='" + orderId + '\'' +
                ", ctnId='" + ctnId + '\'' +
                ", dinerId='" + dinerId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", specificAddress='" + specificAddress + '\'' +
                ", orderState=" + orderState +
                ", deliveryType=" + deliveryType +
                ", orderNum=" + orderNum +
                ", mealPeriod=" + mealPeriod +
                ", orderType=" + orderType +
                ", ycsj='" + ycsj + '\'' +
                ", xtLrrxm='" + xtLrrxm + '\'' +
                ", xtLrrid='" + xtLrrid + '\'' +
                ", xtLrsj='" + xtLrsj + '\'' +
                ", xtLrip='" + xtLrip + '\'' +
                ", xtZhxgsj='" + xtZhxgsj + '\'' +
                ", xtZhxgrxm='" + xtZhxgrxm + '\'' +
                ", xtZhxgrid='" + xtZhxgrid + '\'' +
                ", xtZhxgip='" + xtZhxgip + '\'' +
                ", xtZxbz='" + xtZxbz + '\'' +
                ", ctnIntroduction='" + ctnIntroduction + '\'' +
                ", ctnName='" + ctnName + '\'' +
                ", fzrId='" + fzrId + '\'' +
                ", fzrName='" + fzrName + '\'' +
                ", dinerName='" + dinerName + '\'' +
                ", dinerMobile='" + dinerMobile + '\'' +
                ", orderTypeName='" + orderTypeName + '\'' +
                ", mealPeriodName='" + mealPeriodName + '\'' +
                ", deliveryTypeName='" + deliveryTypeName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", fzrIdcard='" + fzrIdcard + '\'' +
                ", dinerIdcard='" + dinerIdcard + '\'' +
                '}';
    }

    /**
     * CanTeenOrderBean.setData stores this value under the name dinerTel.
     */
    public String getDinerMobile() {
        return dinerMobile;
    }

    public void setDinerMobile(String dinerMobile) {
        this.dinerMobile = dinerMobile;
    }
}
