/*
 * Holds one participant's result as a table row; the table library draws the SmartColumn fields in
 * id order 1 to 4. getId and getName return userId and userName, so BaseBean's equality and labels
 * follow the participant.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * Row of the assessment result table: one participant of a training with the score reached.
 * userId and userType choose the detail screen a row opens and are not shown.
 */
@SmartTable(name = "考核预览")
public class JoinTrainningTableBean extends BaseBean {

    private static final long serialVersionUID = 6649920158470313284L;

    @SmartColumn(id = 1, name = "序号", fixed = true)
    private int xh;

    private String userId;

    private int userType;

    @SmartColumn(id = 2, name = "培训名称")
    private String traName;

    @SmartColumn(id = 3, name = "姓名")
    private String userName;

    /**
     * Kept as a String, so the score is shown exactly as stored.
     */
    @SmartColumn(id = 4, name = "成绩")
    private String scrool;

    /**
     * Leaves xh and userType at 0 and the strings null.
     */
    public JoinTrainningTableBean() {
    }

    /**
     * Sets all six fields in parameter order; BaseBean's own id and name stay unset, which does
     * not matter because getId and getName read userId and userName instead.
     */
    public JoinTrainningTableBean(int xh, String userId, int userType, String traName, String userName, String scrool) {
        this.xh = xh;
        this.userId = userId;
        this.userType = userType;
        this.traName = traName;
        this.userName = userName;
        this.scrool = scrool;
    }

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTraName() {
        return traName;
    }

    public void setTraName(String traName) {
        this.traName = traName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScrool() {
        return scrool;
    }

    public void setScrool(String scrool) {
        this.scrool = scrool;
    }

    /**
     * Rows for the same user in two trainings compare equal: userId "5" with traName "A" equals
     * userId "5" with traName "B", so a set keeps only one of them.
     */
    @Override
    public String getId() {
        return getUserId();
    }

    @Override
    public String getName() {
        return getUserName();
    }

    @Override
    public String toString() {
        return "JoinTrainningTableBean{" +
                "xh=" + xh +
                ", userId='" + userId + '\'' +
                ", userType=" + userType +
                ", traName='" + traName + '\'' +
                ", userName='" + userName + '\'' +
                ", scrool='" + scrool + '\'' +
                '}';
    }
}
