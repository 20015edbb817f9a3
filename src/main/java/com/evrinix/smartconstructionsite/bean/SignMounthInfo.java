/*
 * Holds five int fields, cd, dk, qj, qq and zt, each paired with a String field of the same prefix
 * ending in Dict. All methods only read or write those fields. The same prefixes appear in
 * SignUserTableBean, where the paired strings are spelled with an underscore, as cd_dict rather
 * than cdDict. Renaming one side does not rename the other.
 */
package com.evrinix.smartconstructionsite.bean;

public class SignMounthInfo extends BaseBean {

    /**
     * Each int reads 0 and each Dict string reads null until set, so a value that was never given
     * looks the same as a zero.
     */
    private int cd;
    private String cdDict;
    private int dk;
    private String dkDict;
    private int qj;
    private String qjDict;
    private int qq;
    private String qqDict;
    private int zt;
    private String ztDict;

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public String getQqDict() {
        return qqDict;
    }

    public void setQqDict(String qqDict) {
        this.qqDict = qqDict;
    }

    public int getDk() {
        return dk;
    }

    public void setDk(int dk) {
        this.dk = dk;
    }

    public String getDkDict() {
        return dkDict;
    }

    public void setDkDict(String dkDict) {
        this.dkDict = dkDict;
    }

    public int getCd() {
        return cd;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public String getCdDict() {
        return cdDict;
    }

    public void setCdDict(String cdDict) {
        this.cdDict = cdDict;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getZtDict() {
        return ztDict;
    }

    public void setZtDict(String ztDict) {
        this.ztDict = ztDict;
    }

    public int getQj() {
        return qj;
    }

    public void setQj(int qj) {
        this.qj = qj;
    }

    public String getQjDict() {
        return qjDict;
    }

    public void setQjDict(String qjDict) {
        this.qjDict = qjDict;
    }
}
