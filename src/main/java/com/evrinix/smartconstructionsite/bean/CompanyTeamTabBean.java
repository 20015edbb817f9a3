/*
 * Describes one row of a SmartTable-rendered table built from the @SmartColumn fields, whose id
 * values order the columns and whose name gives each header. userId, compName and age carry no
 * @SmartColumn, so they travel with the row but are not columns. All values, including working
 * time and score, are held as strings, so the table shows them exactly as set, with no formatting
 * or arithmetic.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "产业工人工种分布图")
public class CompanyTeamTabBean extends BaseBean {

    private static final long serialVersionUID = -5356313817968082668L;
    /**
     * Kept for code that reads it; the table does not display it.
     */
    private String userId;

    /**
     * The row number column; it defaults to 0 until setXh is called.
     */
    @SmartColumn(id = 1, name = "序号")
    private int xh;

    @SmartColumn(id = 7, name = "累计工作时长")
    private String ljgzsc;
    @SmartColumn(id = 3, name = "工种")
    private String itemName;
    /**
     * Held as text, so any numeric score must be formatted before it is passed to setScroll.
     */
    @SmartColumn(id = 6, name = "百分制积分")
    private String scroll;
    @SmartColumn(id = 2, name = "姓名")
    private String userName;
    @SmartColumn(id = 4, name = "培训")
    private String pxcs;
    private String compName;//单位名称
    /**
     * Stored as a String, so it is never checked or computed.
     */
    private String age;//年龄
    @SmartColumn(id = 6, name = "当前状态")
    private String mqzt;//当前状态
    @SmartColumn(id = 5, name = "所属班组")
    private String ssbz;//所属班组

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

    public String getLjgzsc() {
        return ljgzsc;
    }

    public void setLjgzsc(String ljgzsc) {
        this.ljgzsc = ljgzsc;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getScroll() {
        return scroll;
    }

    public void setScroll(String scroll) {
        this.scroll = scroll;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPxcs() {
        return pxcs;
    }

    public void setPxcs(String pxcs) {
        this.pxcs = pxcs;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getMqzt() {
        return mqzt;
    }

    public void setMqzt(String mqzt) {
        this.mqzt = mqzt;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSsbz() {
        return ssbz;
    }

    public void setSsbz(String ssbz) {
        this.ssbz = ssbz;
    }
}
