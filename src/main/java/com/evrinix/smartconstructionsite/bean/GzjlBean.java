/*
 * Holds one row of the work history table: nine @SmartColumn fields, columns 1 to 9 by id, each
 * with an unrendered Id twin. Unlike GshjjlBean and GsyjBean, both dates are stored raw; only
 * getJssjNyr converts the end date through DateUtil, and it does so on every call. toString also
 * prints itemType, a field it reads from JingLiBean or a class above it.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.dalvato.library.utils.DateUtil;

/**
 * <p>
 * 工作经历实体
 * </p>
 */
@SmartTable(name = "工作经历")
public class GzjlBean extends JingLiBean {
    private static final long serialVersionUID = 9205061105406986489L;

    /**
     * 开始时间
     */
    @SmartColumn(id = 1, name = "开始时间")
    private String kssj;

    /**
     * The Id fields carry no column annotation and are kept only through their plain accessors.
     */
    private String kssjId;

    /**
     * 结束时间
     */
    @SmartColumn(id = 2, name = "结束时间")
    private String jssj;

    private String jssjId;

    /**
     * 公司名称
     */
    @SmartColumn(id = 3, name = "公司")
    private String gsmc;

    private String gsmcId;

    /**
     * 部门
     */
    @SmartColumn(id = 4, name = "部门")
    private String bm;
    private String bmId;

    /**
     * 工作内容
     */
    @SmartColumn(id = 5, name = "工作内容")
    private String gznr;
    private String gznrId;

    /**
     * 工种
     */
    @SmartColumn(id = 6, name = "工种")
    private String gz;
    private String gzId;

    /**
     * 证明人
     */
    @SmartColumn(id = 7, name = "证明人")
    private String zmr;

    private String zmrId;

    /**
     * 证明人联系方式
     */
    @SmartColumn(id = 8, name = "证明人电话")
    private String zmrLxfs;
    /**
     * The 证明人电话 column shows whatever text setZmrLxfs stored; no format is checked.
     */
    private String zmrLxfsId;

    /**
     * 备注
     */
    @SmartColumn(id = 9, name = "备注")
    private String bz;

    /**
     * bz here is an ordinary remark column that defaults to null, unlike GshjjlBean's bz, which
     * starts as a fixed caption.
     */
    private String bzId;

    public String getGz() {
        return gz;
    }

    public void setGz(String gz) {
        this.gz = gz;
    }

    public String getGzId() {
        return gzId;
    }

    public void setGzId(String gzId) {
        this.gzId = gzId;
    }

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public String getZmr() {
        return zmr;
    }

    public void setZmr(String zmr) {
        this.zmr = zmr;
    }

    public String getGznr() {
        return gznr;
    }

    public void setGznr(String gznr) {
        this.gznr = gznr;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getKssj() {
        return kssj;
    }

    /**
     * Stores the start date exactly as given. No conversion runs for kssj anywhere in this class,
     * so getKssj returns the raw text.
     */
    public void setKssj(String kssj) {
        this.kssj = kssj;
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

    // 结束时间格式化显示
    public String getJssjNyr() {
        // Reads through getJssj rather than the field, so an override of getJssj changes what is
        // converted. The input is not tested for empty before the call, and the stored jssj is
        // never altered.
        return DateUtil.transferDateStringNyr(getJssj());
    }

    /**
     * Stores the raw end date; getJssj returns it unchanged and only getJssjNyr converts it.
     */
    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getJssjId() {
        return jssjId;
    }

    public void setJssjId(String jssjId) {
        this.jssjId = jssjId;
    }

    public String getGsmcId() {
        return gsmcId;
    }

    public void setGsmcId(String gsmcId) {
        this.gsmcId = gsmcId;
    }

    public String getZmrId() {
        return zmrId;
    }

    public void setZmrId(String zmrId) {
        this.zmrId = zmrId;
    }

    public String getGznrId() {
        return gznrId;
    }

    public void setGznrId(String gznrId) {
        this.gznrId = gznrId;
    }

    public String getZmrLxfs() {
        return zmrLxfs;
    }

    public void setZmrLxfs(String zmrLxfs) {
        this.zmrLxfs = zmrLxfs;
    }

    public String getZmrLxfsId() {
        return zmrLxfsId;
    }

    public void setZmrLxfsId(String zmrLxfsId) {
        this.zmrLxfsId = zmrLxfsId;
    }

    public String getBmId() {
        return bmId;
    }

    public void setBmId(String bmId) {
        this.bmId = bmId;
    }

    public String getBzId() {
        return bzId;
    }

    public void setBzId(String bzId) {
        this.bzId = bzId;
    }

    /**
     * Prints each column value with its Id twin, plus the inherited itemType, which is read
     * directly and so must be a field visible to this subclass.
     */
    @Override
    public String toString() {
        return "GzjlBean{" +
                "kssj='" + kssj + '\'' +
                ", kssjId='" + kssjId + '\'' +
                ", jssj='" + jssj + '\'' +
                ", jssjId='" + jssjId + '\'' +
                ", gsmc='" + gsmc + '\'' +
                ", gsmcId='" + gsmcId + '\'' +
                ", zmr='" + zmr + '\'' +
                ", zmrId='" + zmrId + '\'' +
                ", gznr='" + gznr + '\'' +
                ", gznrId='" + gznrId + '\'' +
                ", zmrLxfs='" + zmrLxfs + '\'' +
                ", zmrLxfsId='" + zmrLxfsId + '\'' +
                ", bm='" + bm + '\'' +
                ", bmId='" + bmId + '\'' +
                ", bz='" + bz + '\'' +
                ", bzId='" + bzId + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
