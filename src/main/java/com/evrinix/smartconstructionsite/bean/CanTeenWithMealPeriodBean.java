/*
 * Holds one canteen's order counts within one meal period. getName and getId return the period's
 * display name and its string code, so generic BaseBean code can list meal periods.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * 每一个带用餐时段的食堂
 */
public class CanTeenWithMealPeriodBean extends BaseBean {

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
     * 用餐时段
     */
    private String mealPeriod;

    /**
     * 用餐时段名称
     */
    private String mealPeriodName;


    /**
     * Same value as in CanTeenWithAreaBean. Java serialization also checks the class name, so a
     * stream of one class is never read as the other.
     */
    private static final long serialVersionUID = -6235609690562448022L;

    public CanTeenWithMealPeriodBean() {

    }

    @Override
    public String getName() {
        return getMealPeriodName();
    }

    /**
     * The id is the mealPeriod String, not a number, so callers must compare ids as strings.
     */
    @Override
    public String getId() {
        return getMealPeriod();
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

    public String getMealPeriod() {
        return mealPeriod;
    }

    public void setMealPeriod(String mealPeriod) {
        this.mealPeriod = mealPeriod;
    }

    public String getMealPeriodName() {
        return mealPeriodName;
    }

    public void setMealPeriodName(String mealPeriodName) {
        this.mealPeriodName = mealPeriodName;
    }

    public double getDpsOrderNum() {
        return dpsOrderNum;
    }

    /**
     * Prints all seven instance fields.
     */
    @Override
    public String toString() {
        return "CanTeenWithMealPeriodBean{" +
                "ctnId='" + ctnId + '\'' +
                ", psOrderNum=" + psOrderNum +
                ", zqOrderNum=" + zqOrderNum +
                ", dpsOrderNum=" + dpsOrderNum +
                ", kcOrderNum=" + kcOrderNum +
                ", mealPeriod='" + mealPeriod + '\'' +
                ", mealPeriodName='" + mealPeriodName + '\'' +
                '}';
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
