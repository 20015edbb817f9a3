/*
 * Holds one row of a per-person daily sign table drawn with the SmartTable library. The
 * @SmartTable annotation gives the table title. Each @SmartColumn field becomes a column, placed
 * by its id from 1 to 9. compId and userId have no annotation, so they stay on the row but are
 * never drawn. Every method only reads or writes a field.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "个人每日考勤")
public class SignTableDayDetailBean extends BaseBean {

    /**
     * fixed = true keeps this first column in place while the other columns scroll sideways. The
     * value is a String, so the row number is shown exactly as set.
     */
    @SmartColumn(id = 1, name = "序号", fixed = true)
    private String xlh;
    @SmartColumn(id = 2, name = "姓名")
    private String userName;  //用户名
    @SmartColumn(id = 3, name = "公司名")
    private String compName;  //公司名称
    /**
     * Every drawn value is a String, so times and places appear exactly as given, with no
     * formatting or parsing here.
     */
    @SmartColumn(id = 4, name = "上班")
    private String sb;   //上班
    @SmartColumn(id = 5, name = "上班打卡时间")
    private String sbDksj;   //上班打卡时间
    @SmartColumn(id = 6, name = "上班打卡位置")
    private String sbDkwz;   //上班打卡位置
    @SmartColumn(id = 7, name = "下班")
    private String xb;   //下班
    @SmartColumn(id = 8, name = "下班打卡时间")
    private String xbDksj;   //下班打卡时间
    @SmartColumn(id = 9, name = "下班打卡位置")
    private String xbDkwz;   //下班打卡位置
    /**
     * Not annotated, so it travels with the row without becoming a column.
     */
    private String compId;   //公司ID
    private String userId;

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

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

    public String getSb() {
        return sb;
    }

    public void setSb(String sb) {
        this.sb = sb;
    }

    public String getSbDksj() {
        return sbDksj;
    }

    public void setSbDksj(String sbDksj) {
        this.sbDksj = sbDksj;
    }

    public String getSbDkwz() {
        return sbDkwz;
    }

    public void setSbDkwz(String sbDkwz) {
        this.sbDkwz = sbDkwz;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXbDksj() {
        return xbDksj;
    }

    public void setXbDksj(String xbDksj) {
        this.xbDksj = xbDksj;
    }

    public String getXbDkwz() {
        return xbDkwz;
    }

    public void setXbDkwz(String xbDkwz) {
        this.xbDkwz = xbDkwz;
    }
}
