/*
 * Row of an education-history table, extending JingLiBean. Five annotated fields form the visible
 * columns, and each has a matching Id field that stays out of the table.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "教育经历")
public class JyjlBean extends JingLiBean {

    private static final long serialVersionUID = 3701039674173986313L;

    @SmartColumn(id = 3, name = "学校")
    private String schoolName;

    @SmartColumn(id = 4, name = "专业")
    private String zy;

    /**
     * Column ids give the order: the start and end times take ids 1 and 2, so they come before the
     * school column even though they are declared after it.
     */
    @SmartColumn(id = 1, name = "开始时间")
    private String kssj;

    /**
     * Dates are plain strings; nothing here checks that jssj falls after kssj.
     */
    @SmartColumn(id = 2, name = "结束时间")
    private String jssj;

    @SmartColumn(id = 5, name = "备注")
    private String remark;

    /**
     * Plain strings with no annotation; values pass through the accessors unchecked, so an Id can
     * be set without its matching column value.
     */
    private String schoolNameId;
    private String zyId;
    private String remarkId;
    private String kssjId;
    private String jssjId;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getSchoolNameId() {
        return schoolNameId;
    }

    public void setSchoolNameId(String schoolNameId) {
        this.schoolNameId = schoolNameId;
    }

    public String getZyId() {
        return zyId;
    }

    public void setZyId(String zyId) {
        this.zyId = zyId;
    }

    public String getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public String getKssjId() {
        return kssjId;
    }

    public void setKssjId(String kssjId) {
        this.kssjId = kssjId;
    }

    public String getJssjId() {
        return jssjId;
    }

    public void setJssjId(String jssjId) {
        this.jssjId = jssjId;
    }

    @Override
    public String toString() {
        // Prints each column value next to its Id, then the inherited itemType.
        return "JyjlBean{" +
                "schoolName='" + schoolName + '\'' +
                ", schoolNameId='" + schoolNameId + '\'' +
                ", zy='" + zy + '\'' +
                ", zyId='" + zyId + '\'' +
                ", remark='" + remark + '\'' +
                ", remarkId='" + remarkId + '\'' +
                ", kssj='" + kssj + '\'' +
                ", kssjId='" + kssjId + '\'' +
                ", jssj='" + jssj + '\'' +
                ", jssjId='" + jssjId + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
