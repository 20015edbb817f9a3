/*
 * Row of a reward-and-penalty history table, extending JingLiBean. Annotated fields become the
 * visible columns, and most shown values have a companion Id field. The attachment address is kept
 * in fj, and getUrl returns it in place of the parent's value.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "奖罚经历")
public class JcjlBean extends JingLiBean {

    private static final long serialVersionUID = 860178963288750337L;

    @SmartColumn(id = 1, name = "获取时间")
    private String hqrq;

    @SmartColumn(id = 2, name = "奖罚情况")
    private String jcqk;

    @SmartColumn(id = 3, name = "因何事")
    private String reason;

    /**
     * Column ids, not declaration order, set the column sequence, so jf with id 5 appears after
     * jfName with id 4.
     */
    @SmartColumn(id = 5, name = "积分")
    private String jf;

    @SmartColumn(id = 4, name = "积分规则")
    private String jfName;

    @SmartColumn(id = 6, name = "奖罚金额")
    private String je;

    /**
     * Defaults to a fixed label, so the attachment column shows the same text on every row
     * whatever fj holds; the address itself is read through getUrl.
     */
    @SmartColumn(id = 7, name = "附件")
    private String bz = "附件查看";

    @Override
    public String getUrl() {
        return fj;
    }
    /**
     * These fields carry no column annotation and stay out of the table, but they are still read
     * and written through the accessors, including ispunishment and its Id.
     */
    private String jfNameId;
    private String ispunishment;
    private String ispunishmentId;
    private String jeId;
    private String hqrqId;
    private String jcqkId;
    private String reasonId;
    private String fj;
    private String fjId;
    private String jfId;

    public String getIspunishmentId() {
        return ispunishmentId;
    }

    public String getJfName() {
        return jfName;
    }

    public void setJfName(String jfName) {
        this.jfName = jfName;
    }

    public String getJfNameId() {
        return jfNameId;
    }

    public void setJfNameId(String jfNameId) {
        this.jfNameId = jfNameId;
    }

    public void setIspunishmentId(String ispunishmentId) {
        this.ispunishmentId = ispunishmentId;
    }

    public String getIspunishment() {
        return ispunishment;
    }

    public void setIspunishment(String ispunishment) {
        this.ispunishment = ispunishment;
    }

    public String getJeId() {
        return jeId;
    }

    public void setJeId(String jeId) {
        this.jeId = jeId;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getHqrqId() {
        return hqrqId;
    }

    public void setHqrqId(String hqrqId) {
        this.hqrqId = hqrqId;
    }

    public String getJcqkId() {
        return jcqkId;
    }

    public void setJcqkId(String jcqkId) {
        this.jcqkId = jcqkId;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getFjId() {
        return fjId;
    }

    public void setFjId(String fjId) {
        this.fjId = fjId;
    }

    public String getHqrq() {
        return hqrq;
    }

    public void setHqrq(String hqrq) {
        this.hqrq = hqrq;
    }

    public String getJcqk() {
        return jcqk;
    }

    public void setJcqk(String jcqk) {
        this.jcqk = jcqk;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFj() {
        return fj;
    }

    public void setFj(String fj) {
        this.fj = fj;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getJfId() {
        return jfId;
    }

    public void setJfId(String jfId) {
        this.jfId = jfId;
    }

    @Override
    public String toString() {
        // Prints only hqrq, jcqk, reason, fj and the inherited itemType; every other field is left
        // out.
        return "JcjlBean{" +
                "hqrq='" + hqrq + '\'' +
                ", jcqk='" + jcqk + '\'' +
                ", reason='" + reason + '\'' +
                ", fj='" + fj + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
