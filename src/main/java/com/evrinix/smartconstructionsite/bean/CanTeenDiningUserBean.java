/*
 * Because getId returns userId, BaseBean's equals and hashCode treat two instances with the same
 * userId as one member, whatever their orderNum or selection.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * Member picked in the member selectors (diners, senders, drivers, legal representative). getId
 * and getName map to userId and userName; orderNum is the number of meals ordered for the member.
 */
public class CanTeenDiningUserBean extends BaseBean {

    private static final long serialVersionUID = 5816026093431172950L;

    private String userId;
    private String userName;
    private String mobile;
    private String idcard;
    private String userType;//人员类型
    /**
     * Starts at 1 so a member counts as one meal as soon as it is picked; setOrderNum stores any
     * value unchanged, including 0 or negative counts.
     */
    private int orderNum = 1;//订餐份数

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Example: a list holding an earlier pick with userId "u1" and orderNum 3 reports contains
     * true for a freshly fetched bean with userId "u1" and orderNum 1.
     */
    @Override
    public String getId() {
        return getUserId();
    }

    @Override
    public String getName() {
        return getUserName();
    }

    /**
     * Unlike most bean toString methods here, prints the inherited isSelect flag as well.
     */
    @Override
    public String toString() {
        return "CanTeenDiningUserBean{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", idcard='" + idcard + '\'' +
                ", userType='" + userType + '\'' +
                ", orderNum=" + orderNum +
                ", isSelect=" + isSelect +
                '}';
    }
}
