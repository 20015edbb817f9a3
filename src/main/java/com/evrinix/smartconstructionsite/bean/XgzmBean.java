/*
 * Record for one related-certificate entry, extending JingLiBean so it can sit in the same lists
 * as the other experience records. Each text field (zm, fm, zmType, zmmc) sits beside an *Id
 * field. Both are set independently. getName is overridden to return zmmc, so any code that labels
 * a JingLiBean by name shows this record's zmmc.
 */
package com.evrinix.smartconstructionsite.bean;

public class XgzmBean extends JingLiBean {
    private static final long serialVersionUID = -7564742176558949582L;

    /**
     * The setters never update a value and its matching *Id field together. Callers must set both
     * when a pair must agree.
     */
    private String zm;
    private String fm;
    private String zmType;
    private String zmmcId;
    private String zmId;
    private String fmId;
    private String zmTypeId;
    private String zmmc;

    public String getZm() {
        return zm;
    }

    public void setZm(String zm) {
        this.zm = zm;
    }

    public String getFm() {
        return fm;
    }

    public void setFm(String fm) {
        this.fm = fm;
    }

    public String getZmType() {
        return zmType;
    }

    public void setZmType(String zmType) {
        this.zmType = zmType;
    }

    public String getZmmcId() {
        return zmmcId;
    }

    public void setZmmcId(String zmmcId) {
        this.zmmcId = zmmcId;
    }

    public String getZmId() {
        return zmId;
    }

    public void setZmId(String zmId) {
        this.zmId = zmId;
    }

    public String getFmId() {
        return fmId;
    }

    public void setFmId(String fmId) {
        this.fmId = fmId;
    }

    public String getZmTypeId() {
        return zmTypeId;
    }

    public void setZmTypeId(String zmTypeId) {
        this.zmTypeId = zmTypeId;
    }

    public String getZmmc() {
        return zmmc;
    }

    public void setZmmc(String zmmc) {
        this.zmmc = zmmc;
    }

    /**
     * Delegates to getZmmc, so the name is null until setZmmc is called.
     */
    @Override
    public String getName() {
        return getZmmc();
    }


    /**
     * Includes the inherited itemType. zmType and zmTypeId are printed without quotes, unlike the
     * other strings.
     */
    @Override
    public String toString() {
        return "XgzmBean{" +
                "zmmc='" + zmmc + '\'' +
                ", zm='" + zm + '\'' +
                ", fm='" + fm + '\'' +
                ", zmType=" + zmType +
                ", zmmcId='" + zmmcId + '\'' +
                ", zmId='" + zmId + '\'' +
                ", fmId='" + fmId + '\'' +
                ", zmTypeId=" + zmTypeId +
                ", itemType=" + itemType +
                '}';
    }
}
