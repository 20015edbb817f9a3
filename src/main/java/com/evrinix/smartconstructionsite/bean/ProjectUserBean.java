/*
 * Describes one row of a SmartTable staff table. The eight annotated String fields become the
 * columns, numbered by their ids 1 to 8, and fixed = true marks 序号 and 姓名 as the fixed columns.
 * The row also keeps the UserBean it stands for. getName returns the 姓名 value, so base-bean
 * helpers show the person's name.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * Row of the project staff table; userBean is the person the row opens and is not a column.
 */
@SmartTable(name = "项目人员")
public class ProjectUserBean extends BaseBean {

    private static final long serialVersionUID = -4028475901336227466L;

    /**
     * Every cell value is a String, so the row number and age appear exactly as the caller
     * formatted them, with no numeric handling.
     */
    @SmartColumn(id = 1, name = "序号", fixed = true)
    private String xh;

    @SmartColumn(id = 2, name = "姓名", fixed = true)
    private String userName;

    @SmartColumn(id = 3, name = "年龄")
    private String age;

    @SmartColumn(id = 4, name = "职务")
    private String zw;

    @SmartColumn(id = 5, name = "部门")
    private String deptNames;

    @SmartColumn(id = 6, name = "状态")
    private String zt;

    @SmartColumn(id = 7, name = "联系电话")
    private String mobile;

    @SmartColumn(id = 8, name = "备注")
    private String bz;

    private UserBean userBean;

    /**
     * Leaves every field null, so a cell stays null until its setter is called.
     */
    public ProjectUserBean() {
    }

    /**
     * Takes the eight column values in column order and then the user. All but the last argument
     * are Strings, so misordered arguments compile without complaint and land in the wrong
     * columns.
     */
    public ProjectUserBean(String xh, String userName, String age, String zw, String deptNames, String zt,
                           String mobile, String bz, UserBean userBean) {
        this.xh = xh;
        this.userName = userName;
        this.age = age;
        this.zw = zw;
        this.deptNames = deptNames;
        this.zt = zt;
        this.mobile = mobile;
        this.bz = bz;
        this.userBean = userBean;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getDeptNames() {
        return deptNames;
    }

    public void setDeptNames(String deptNames) {
        this.deptNames = deptNames;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Returns the 姓名 column, not a name taken from userBean, so the two can differ if they are set
     * separately.
     */
    @Override
    public String getName() {
        return getUserName();
    }

    @Override
    public String toString() {
        return "ProjectUserBean{" +
                "xh='" + xh + '\'' +
                ", userName='" + userName + '\'' +
                ", age='" + age + '\'' +
                ", zw='" + zw + '\'' +
                ", deptNames='" + deptNames + '\'' +
                ", zt='" + zt + '\'' +
                ", mobile='" + mobile + '\'' +
                ", bz='" + bz + '\'' +
                '}';
    }
}
