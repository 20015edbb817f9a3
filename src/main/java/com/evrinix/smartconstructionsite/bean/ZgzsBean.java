/*
 * Row model for the table "培训经历", listing certificates with columns for date obtained, certificate
 * name, specialty and an attachment cell. It extends JingLiBean and overrides getUrl to return the
 * attachment field fj. Code working through the base type therefore opens that attachment when the
 * 附件 cell is used. The *Id fields and zszp are held alongside the displayed values but have no
 * columns.
 */
package com.evrinix.smartconstructionsite.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "培训经历")
public class ZgzsBean extends JingLiBean {

    private static final long serialVersionUID = -1986379273280386107L;
    @SmartColumn(id = 1, name = "获取时间")
    private String hqrq;
    @SmartColumn(id = 2, name = "证书名称")
    private String zsmc;
    @SmartColumn(id = 3, name = "专业")
    private String zy;
    /**
     * Not a column itself. The address is exposed through getUrl, while the 附件 column shows bz.
     */
    private String fj;
    private String hqrqId;
    private String zsmcId;
    private String zyId;
    /**
     * zszp and zszpId have no columns. zszp appears only in toString.
     */
    private String zszp;
    private String zszpId;
    /**
     * Starts as "附件查看", so every row shows this label in column 4 whether or not fj is set. setBz
     * replaces it per row.
     */
    @SmartColumn(id = 4, name = "附件")
    private String bz = "附件查看";
    private String fjId;

    /**
     * Returns fj, not fjId or zszp, so base-type callers get the attachment address, or null if
     * none was set.
     */
    @Override
    public String getUrl() {
        return fj;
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

    public String getZsmcId() {
        return zsmcId;
    }

    public void setZsmcId(String zsmcId) {
        this.zsmcId = zsmcId;
    }

    public String getZyId() {
        return zyId;
    }

    public void setZyId(String zyId) {
        this.zyId = zyId;
    }

    public String getZszpId() {
        return zszpId;
    }

    public void setZszpId(String zszpId) {
        this.zszpId = zszpId;
    }

    public String getFjId() {
        return fjId;
    }

    public void setFjId(String fjId) {
        this.fjId = fjId;
    }

    /**
     * Lists the three data columns plus zszp, fj and the inherited itemType. It omits every *Id
     * field and bz.
     */
    @Override
    public String toString() {
        return "ZgzsBean{" +
                "hqrq='" + hqrq + '\'' +
                ", zsmc='" + zsmc + '\'' +
                ", zy='" + zy + '\'' +
                ", zszp='" + zszp + '\'' +
                ", fj='" + fj + '\'' +
                ", itemType=" + itemType +
                '}';
    }

    public String getHqrq() {
        return hqrq;
    }

    public void setHqrq(String hqrq) {
        this.hqrq = hqrq;
    }

    public String getZsmc() {
        return zsmc;
    }

    public void setZsmc(String zsmc) {
        this.zsmc = zsmc;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getZszp() {
        return zszp;
    }

    public void setZszp(String zszp) {
        this.zszp = zszp;
    }

    public String getFj() {
        return fj;
    }

    public void setFj(String fj) {
        this.fj = fj;
    }
}
