/*
 * Holds four integer counts for the entry-assessment (进场考核) summary, each starting at 0 until set.
 * The class has no table annotations, so its values are read through the getters rather than
 * rendered as a SmartTable.
 */
package com.evrinix.smartconstructionsite.bean;

//进场考核
public class WorkerJckhBean extends BaseBean {

    private static final long serialVersionUID = -8001995574966416758L;
    /**
     * The four counts are independent. No code here keeps them consistent or derives a total, so
     * any sum must be computed by the caller.
     */
    private int pxzNum;
    private int khtgNum;
    private int khwtgNum;
    private int wkhNum;

    public int getPxzNum() {
        return pxzNum;
    }

    public void setPxzNum(int pxzNum) {
        this.pxzNum = pxzNum;
    }

    public int getKhtgNum() {
        return khtgNum;
    }

    public void setKhtgNum(int khtgNum) {
        this.khtgNum = khtgNum;
    }

    public int getKhwtgNum() {
        return khwtgNum;
    }

    public void setKhwtgNum(int khwtgNum) {
        this.khwtgNum = khwtgNum;
    }

    public int getWkhNum() {
        return wkhNum;
    }

    public void setWkhNum(int wkhNum) {
        this.wkhNum = wkhNum;
    }
}
