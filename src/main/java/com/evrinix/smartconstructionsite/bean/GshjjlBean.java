/*
 * Holds one row of the company awards table. Fields with @SmartColumn become columns 1 to 8 by id,
 * and each has an Id twin that the bean carries but does not render. The award date is converted
 * through DateUtil when it is set, getName reports the award-or-fine text, and the attachment
 * column shows a fixed caption. The fields jf, jfName and ispunishment, with their Id twins, are
 * plain unrendered values declared among the accessors and reached only through them.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;

/**
 * <p>
 * 公司获奖经历实体
 * </p>
 */
@SmartTable(name = "公司获奖经历")
public class GshjjlBean extends JingLiBean {
    private static final long serialVersionUID = 9205061105406986489L;

    /**
     * 获奖时间
     */
    @SmartColumn(id = 1, name = "获奖时间")
    private String hqsj;

    /**
     * The Id fields carry no column annotation and are read and written only through their plain
     * accessors.
     */
    private String hqsjId;

    /**
     * 承包内容
     */
    @SmartColumn(id = 2, name = "承包内容")
    private String cbnr;

    private String cbnrId;

    /**
     * 合同金额
     */
    @SmartColumn(id = 3, name = "合同金额")
    private String htje;
    private String htjeId;

    /**
     * 何奖项或罚款
     */
    @SmartColumn(id = 4, name = "何奖项或罚款")
    private String jcqk;
    private String jcqkId;

    /**
     * 奖罚金额
     */
    @SmartColumn(id = 5, name = "奖罚金额")
    private String je;
    private String jeId;

    /**
     * 在建/完工
     */
    @SmartColumn(id = 6, name = "在建/完工")
    private String zjwg;

    private String zjwgId;

    /**
     * 施工单位
     */
    @SmartColumn(id = 7, name = "施工单位")
    private String sgdw;
    private String sgdwId;

    /**
     * Initialised to 附件查看, so every row's 附件 column shows that caption until setBz replaces it; fj
     * and fjId are separate fields and are not drawn.
     */
    @SmartColumn(id = 8, name = "附件")
    private String bz = "附件查看";

    private String fj;

    private String fjId;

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

    /**
     * Where a field sits among the methods does not matter to Java; jf is an ordinary private
     * field like the others.
     */
    private String jf;

    public String getJfName() {
        return jfName;
    }

    public void setJfName(String jfName) {
        this.jfName = jfName;
    }

    private String jfName;

    public String getJfNameId() {
        return jfNameId;
    }

    public void setJfNameId(String jfNameId) {
        this.jfNameId = jfNameId;
    }

    private String jfNameId;

    /**
     * The inherited name is replaced by jcqk, so it changes with setJcqk and is null while jcqk is
     * unset.
     */
    @Override
    public String getName() {
        return getJcqk();
    }

    public String getIspunishment() {
        return ispunishment;
    }

    public void setIspunishment(String ispunishment) {
        this.ispunishment = ispunishment;
    }

    public String getIspunishmentId() {
        return ispunishmentId;
    }

    public void setIspunishmentId(String ispunishmentId) {
        this.ispunishmentId = ispunishmentId;
    }

    private String ispunishment;
    private String ispunishmentId;

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getFj() {
        return fj;
    }

    public void setFj(String fj) {
        this.fj = fj;
    }

    public String getFjId() {
        return fjId;
    }

    public void setFjId(String fjId) {
        this.fjId = fjId;
    }

    /**
     * Lists only the seven column values and their Id twins; bz, fj, jf, jfName and ispunishment
     * are left out.
     */
    @Override
    public String toString() {
        return "GshjjlBean{" +
                "hqsj='" + hqsj + '\'' +
                ", hqsjId='" + hqsjId + '\'' +
                ", cbnr='" + cbnr + '\'' +
                ", cbnrId='" + cbnrId + '\'' +
                ", htje='" + htje + '\'' +
                ", htjeId='" + htjeId + '\'' +
                ", jcqk='" + jcqk + '\'' +
                ", jcqkId='" + jcqkId + '\'' +
                ", je='" + je + '\'' +
                ", jeId='" + jeId + '\'' +
                ", zjwg='" + zjwg + '\'' +
                ", zjwgId='" + zjwgId + '\'' +
                ", sgdw='" + sgdw + '\'' +
                ", sgdwId='" + sgdwId + '\'' +
                '}';
    }

    public String getHqsj() {
        return hqsj;
    }

    /**
     * Only input that StringUtil.isEmpty does not report as empty goes through
     * DateUtil.transferDateStringNyr; input it reports as empty is stored as passed.
     */
    public void setHqsj(String date) {

        // For non-empty input, getHqsj returns the converted string rather than the value given
        // here, and hqsjId is not touched by this setter.
        this.hqsj = !StringUtil.isEmpty(date) ? DateUtil.transferDateStringNyr(date) : date;
    }

    public String getHqsjId() {
        return hqsjId;
    }

    public void setHqsjId(String hqsjId) {
        this.hqsjId = hqsjId;
    }

    public String getCbnr() {
        return cbnr;
    }

    public void setCbnr(String cbnr) {
        this.cbnr = cbnr;
    }

    public String getCbnrId() {
        return cbnrId;
    }

    public void setCbnrId(String cbnrId) {
        this.cbnrId = cbnrId;
    }

    public String getHtje() {
        return htje;
    }

    public void setHtje(String htje) {
        this.htje = htje;
    }

    public String getHtjeId() {
        return htjeId;
    }

    public void setHtjeId(String htjeId) {
        this.htjeId = htjeId;
    }

    public String getJcqk() {
        return jcqk;
    }

    public void setJcqk(String jcqk) {
        this.jcqk = jcqk;
    }

    public String getJcqkId() {
        return jcqkId;
    }

    public void setJcqkId(String jcqkId) {
        this.jcqkId = jcqkId;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getJeId() {
        return jeId;
    }

    public void setJeId(String jeId) {
        this.jeId = jeId;
    }

    public String getZjwg() {
        return zjwg;
    }

    public void setZjwg(String zjwg) {
        this.zjwg = zjwg;
    }

    public String getZjwgId() {
        return zjwgId;
    }

    public void setZjwgId(String zjwgId) {
        this.zjwgId = zjwgId;
    }

    public String getSgdw() {
        return sgdw;
    }

    public void setSgdw(String sgdw) {
        this.sgdw = sgdw;
    }

    public String getSgdwId() {
        return sgdwId;
    }

    public void setSgdwId(String sgdwId) {
        this.sgdwId = sgdwId;
    }
}
