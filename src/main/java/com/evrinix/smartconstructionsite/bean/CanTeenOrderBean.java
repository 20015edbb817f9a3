/*
 * Holds one order in the shape built from a CanTeenListOrderBean by setData. The numeric order
 * type becomes a boolean, and the meal period becomes the list bean's display name. The order
 * count is kept as a double but read back as an int.
 */
package com.evrinix.smartconstructionsite.bean;

public class CanTeenOrderBean extends BaseBean {

    /**
     * 用餐人ID
     */
    private String dinerId;

    /**
     * 用餐人姓名
     */
    private String dinerName;

    /**
     * 用餐人电话
     */
    private String dinerTel;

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
     * Delivery address, copied by setData from the list bean's specificAddress.
     */
    private String specificAddress;

    /**
     * 餐馆id
     */
    private String ctnId;

    /**
     * 订单id
     */
    private String orderId;

    /**
     * 订餐份数
     */
    private double orderNum;

    /**
     * 订单状态 0待接单 1已接单 2已完成 3已取消
     */
    private int orderState;

    /**
     * true:使用取餐码 false：不使用取餐码
     */
    private boolean orderType;

    /**
     * 用餐时段
     */
    private String mealPeriod;

    /**
     * 配送方式 0堂食 1配送 2店头取
     */
    private int deliveryType;

    /**
     * Stream identifier for Java serialization; changing it breaks reading previously stored
     * instances.
     */
    private static final long serialVersionUID = -2067054447542415248L;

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

    public String getSpecificAddress() {
        return specificAddress;
    }

    public void setSpecificAddress(String specificAddress) {
        this.specificAddress = specificAddress;
    }

    public CanTeenOrderBean() {

    }

    public String getCtnId() {
        return ctnId;
    }

    public void setCtnId(String s) {
        ctnId = s;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String s) {
        orderId = s;
    }

    /**
     * The cast truncates toward zero: 2.9 returns 2, -0.5 returns 0, NaN returns 0, and anything
     * above Integer.MAX_VALUE returns Integer.MAX_VALUE.
     */
    public int getOrderNum() {
        return (int) orderNum;
    }

    /**
     * Accepts a double although the getter returns an int, so any fractional part stored here
     * never comes back out.
     */
    public void setOrderNum(double s) {
        orderNum = s;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int s) {
        deliveryType = s;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int s) {
        orderState = s;
    }

    public String getDinerId() {
        return dinerId;
    }

    public void setDinerId(String s) {
        dinerId = s;
    }

    public String getDinerName() {
        return dinerName;
    }

    public void setDinerName(String s) {
        dinerName = s;
    }

    public String getDinerTel() {
        return dinerTel;
    }

    public void setDinerTel(String s) {
        dinerTel = s;
    }

    /**
     * Holds the meal period display name copied by setData, not a numeric code.
     */
    public String getMealPeriod() {
        return mealPeriod;
    }

    public void setMealPeriod(String s) {
        mealPeriod = s;
    }

    /**
     * True only when the source order's orderType was exactly 1.
     */
    public boolean isOrderType() {
        return orderType;
    }

    public void setOrderType(boolean ordertype) {
        orderType = ordertype;
    }

    /**
     * Overwrites all fourteen instance fields from item, so nothing set earlier survives. A null
     * item throws NullPointerException at the first call.
     */
    public void setData(CanTeenListOrderBean item) {
        this.setCtnId(item.getCtnId());

        this.setDeliveryType(item.getDeliveryType());
        this.setOrderId(item.getOrderId());
        // The source int is widened to double here, for example 2 becomes 2.0.
        this.setOrderNum(item.getOrderNum());
        this.setOrderState(item.getOrderState());
        this.setDinerId(item.getDinerId());
        this.setDinerName(item.getDinerName());
        // The names differ: the list bean's dinerMobile becomes dinerTel here.
        this.setDinerTel(item.getDinerMobile());
        this.setMealPeriod(item.getMealPeriodName());
        // For example, orderType 1 gives true, while 2 or 0 gives false.
        this.setOrderType(item.getOrderType() == 1);
        this.setSpecificAddress(item.getSpecificAddress());
        this.setSenderId(item.getSenderId() );
        this.setSenderName(item.getSenderName());
        this.setSenderTel(item.getSenderTel());
    }
}
