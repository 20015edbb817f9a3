/*
 * Holds one row of the company performance table. The @SmartColumn ids, not declaration order,
 * place the columns: cbnr is declared first but has id 3, so the table reads 开始时间, 结束时间, 承包内容,
 * 承包方式, 合同金额, 在建/完工, 施工单位. Each column field has an unrendered Id twin. Both date setters convert
 * non-empty input through DateUtil, so the getters return the converted form.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;

/**
 * <p>
 * 公司业绩实体
 * </p>
 */
@SmartTable(name = "公司业绩")
public class GsyjBean extends JingLiBean {
    private static final long serialVersionUID = 9205061105406986489L;

    /**
     * 承包内容
     */
    @SmartColumn(id = 3, name = "承包内容")
    private String cbnr;

    /**
     * The Id twins carry no annotation and are held alongside their values without being drawn.
     */
    private String cbnrId;

    /**
     * 开始时间
     */
    @SmartColumn(id = 1, name = "开始时间")
    private String kssj;

    private String kssjId;

    /**
     * 结束时间
     */
    @SmartColumn(id = 2, name = "结束时间")
    private String jssj;

    private String jssjId;

    /**
     * 承包方式
     */
    @SmartColumn(id = 4, name = "承包方式")
    private String cbfs;
    /**
     * cbfs, htje, zjwg and sgdw are stored exactly as set, with no formatting.
     */
    private String cbfsId;

    /**
     * 合同金额
     */
    @SmartColumn(id = 5, name = "合同金额")
    private String htje;
    private String htjeId;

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
     * Prints the dates first and cbnr third, matching the column order rather than the declaration
     * order, and includes every Id twin.
     */
    @Override
    public String toString() {
        return "GsyjBean{" +
                "kssj='" + kssj + '\'' +
                ", kssjId='" + kssjId + '\'' +
                ", jssj='" + jssj + '\'' +
                ", jssjId='" + jssjId + '\'' +
                ", cbnr='" + cbnr + '\'' +
                ", cbnrId='" + cbnrId + '\'' +
                ", cbfs='" + cbfs + '\'' +
                ", cbfsId='" + cbfsId + '\'' +
                ", htje='" + htje + '\'' +
                ", htjeId='" + htjeId + '\'' +
                ", zjwg='" + zjwg + '\'' +
                ", zjwgId='" + zjwgId + '\'' +
                ", sgdw='" + sgdw + '\'' +
                ", sgdwId='" + sgdwId + '\'' +
                '}';
    }

    /**
     * The inherited name is the contract content, so it follows setCbnr and is null while cbnr is
     * unset.
     */
    @Override
    public String getName() {
        return getCbnr();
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

    public String getKssj() {
        return kssj;
    }

    /**
     * Non-empty input goes through DateUtil.transferDateStringNyr before it is stored; input that
     * StringUtil.isEmpty reports as empty is stored as passed, so an empty start date stays empty.
     */
    public void setKssj(String date) {
        this.kssj = !StringUtil.isEmpty(date) ? DateUtil.transferDateStringNyr(date) : date;
    }

    public String getKssjId() {
        return kssjId;
    }

    public void setKssjId(String kssjId) {
        this.kssjId = kssjId;
    }

    public String getJssj() {
        return jssj;
    }

    /**
     * Follows the same rule as setKssj. The two dates are converted independently, and nothing
     * here checks that the end date comes after the start.
     */
    public void setJssj(String date) {
        this.jssj = !StringUtil.isEmpty(date) ? DateUtil.transferDateStringNyr(date) : date;
    }

    public String getJssjId() {
        return jssjId;
    }

    public void setJssjId(String jssjId) {
        this.jssjId = jssjId;
    }

    public String getCbfs() {
        return cbfs;
    }

    public void setCbfs(String cbfs) {
        this.cbfs = cbfs;
    }

    public String getCbfsId() {
        return cbfsId;
    }

    public void setCbfsId(String cbfsId) {
        this.cbfsId = cbfsId;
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
