/*
 * Holds one row of a per-user summary table drawn with SmartTable: a row number and a name, then
 * seven int columns (ids 3 to 9). Each int column has a matching _dict string kept beside it.
 * userId, compName, compId and the dict strings have no @SmartColumn, so they stay on the row
 * without being drawn. All methods only read or write fields.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "设备管理")
public class SignUserTableBean extends BaseBean {
    /**
     * Java serialization compares this value when reading an instance back.
     */
    private static final long serialVersionUID = 5521522192541717844L;
    /**
     * Pinned by fixed = true, so it stays visible when the wide table scrolls sideways.
     */
    @SmartColumn(id = 1, name = "序号", fixed = true)
    private String xlh;

    @SmartColumn(id = 2, name = "姓名")
    private String userName;
    private String userId;
    private String compName;
    private String compId;

    /**
     * The int columns read 0 when a value is never set, so a missing count and a real zero look
     * the same in the table.
     */
    @SmartColumn(id = 3, name = "出勤")
    private int dkNum;
    @SmartColumn(id = 4, name = "迟到")
    private int cdNum;

    @SmartColumn(id = 5, name = "早退")
    private int ztNum;

    @SmartColumn(id = 6, name = "请假")
    private int qjNum;
    @SmartColumn(id = 7, name = "缺勤")
    private int qqNum;
    @SmartColumn(id = 8, name = "上班未打卡")
    private int sbWdkNum;
    @SmartColumn(id = 9, name = "下班未打卡")
    private int xbWdkNum;
    /**
     * The dict strings pair with the int columns by prefix, for example qq_dict with qqNum and
     * sbWdk_dict with sbWdkNum. They use underscore names, unlike the Dict fields of
     * SignMounthInfo, so renaming one side does not rename the other.
     */
    private String qq_dict;
    private String dk_dict;
    private String cd_dict;

    private String zt_dict;

    private String qj_dict;

    private String sbWdk_dict;

    private String xbWdk_dict;


    public String getQq_dict() {
        return qq_dict;
    }

    public void setQq_dict(String qq_dict) {
        this.qq_dict = qq_dict;
    }

    public String getDk_dict() {
        return dk_dict;
    }

    public void setDk_dict(String dk_dict) {
        this.dk_dict = dk_dict;
    }

    public String getCd_dict() {
        return cd_dict;
    }

    public void setCd_dict(String cd_dict) {
        this.cd_dict = cd_dict;
    }

    public String getZt_dict() {
        return zt_dict;
    }

    public void setZt_dict(String zt_dict) {
        this.zt_dict = zt_dict;
    }

    public String getQj_dict() {
        return qj_dict;
    }

    public void setQj_dict(String qj_dict) {
        this.qj_dict = qj_dict;
    }

    public String getSbWdk_dict() {
        return sbWdk_dict;
    }

    public void setSbWdk_dict(String sbWdk_dict) {
        this.sbWdk_dict = sbWdk_dict;
    }

    public String getXbWdk_dict() {
        return xbWdk_dict;
    }

    public void setXbWdk_dict(String xbWdk_dict) {
        this.xbWdk_dict = xbWdk_dict;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getDkNum() {
        return dkNum;
    }

    public void setDkNum(int dkNum) {
        this.dkNum = dkNum;
    }

    public int getCdNum() {
        return cdNum;
    }

    public void setCdNum(int cdNum) {
        this.cdNum = cdNum;
    }

    public int getZtNum() {
        return ztNum;
    }

    public void setZtNum(int ztNum) {
        this.ztNum = ztNum;
    }

    public int getQjNum() {
        return qjNum;
    }

    public void setQjNum(int qjNum) {
        this.qjNum = qjNum;
    }

    public int getQqNum() {
        return qqNum;
    }

    public void setQqNum(int qqNum) {
        this.qqNum = qqNum;
    }

    public int getSbWdkNum() {
        return sbWdkNum;
    }

    public void setSbWdkNum(int sbWdkNum) {
        this.sbWdkNum = sbWdkNum;
    }

    public int getXbWdkNum() {
        return xbWdkNum;
    }

    public void setXbWdkNum(int xbWdkNum) {
        this.xbWdkNum = xbWdkNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    /**
     * Not a column here, unlike compName in SignTableDayDetailBean, which is drawn as column 3.
     */
    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

}
