/*
 * Holds one company certificate entry as three text values, zmmc, zm and fm, each with an Id twin.
 * It has no table annotations, so none of its fields is rendered as a column.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * <p>
 * 公司相关证明
 * </p>
 */
public class GsxgzmBean extends JingLiBean {

    private String zmmc;
    private String zmmcId;
    private String zm;
    private String zmId;
    private String fm;
    private String fmId;

    /**
     * Reports zmmc as the inherited name, so the name follows setZmmc and is null until it is set.
     */
    @Override
    public String getName() {
        return getZmmc();
    }

    public String getZmmc() {
        return zmmc;
    }

    public void setZmmc(String zmmc) {
        this.zmmc = zmmc;
    }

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
}
