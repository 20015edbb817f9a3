/*
 * Holds one team-leader row for the table library: only the fields marked SmartColumn are drawn,
 * with their ids 1 to 6 giving the column order. getId and getName point BaseBean's identity and
 * label at userId and userName, so equality and any picker follow the member rather than the row.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * Row of the team-leader (班组长) table; xh is the row number set by the screen, userId is carried
 * but not shown.
 */
@SmartTable(name = "班组长明细")
public class BzzBean extends BaseBean {

    private static final long serialVersionUID = 7039871644572630165L;

    /**
     * Not annotated, so it is never drawn, yet it is the key that equals and hashCode compare
     * through getId.
     */
    private String userId;

    /**
     * Stays 0 until the screen numbers the rows; it is the only column marked fixed in its
     * annotation.
     */
    @SmartColumn(id = 1, name = "序号", fixed = true)
    private int xh;

    @SmartColumn(id = 2, name = "姓名")
    private String userName;

    @SmartColumn(id = 3, name = "所属单位")
    private String compName;

    @SmartColumn(id = 4, name = "所属班组")
    private String teamName;

    @SmartColumn(id = 5, name = "工种")
    private String gz_dict;

    @SmartColumn(id = 6, name = "联系电话")
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getGz_dict() {
        return gz_dict;
    }

    public void setGz_dict(String gz_dict) {
        this.gz_dict = gz_dict;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Two rows with userId "42" are equal even if their xh or teamName differ; with a null userId
     * a row equals only itself.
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
        return "BzzBean{" +
                "userId='" + userId + '\'' +
                ", xh=" + xh +
                ", userName='" + userName + '\'' +
                ", compName='" + compName + '\'' +
                ", teamName='" + teamName + '\'' +
                ", gz_dict='" + gz_dict + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
