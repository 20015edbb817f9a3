/*
 * Holds one company's id and name together with seven integer counters and seven string fields
 * named after the same prefixes, all as plain get/set pairs. The second constructor fills five of
 * the counters from a SignMounthInfo. Every other field is filled through its setter or stays at
 * its default, and no method derives one value from another.
 */
package com.evrinix.smartconstructionsite.bean;

public class UserSignBean extends BaseBean {
    private static final long serialVersionUID = 251698891088049981L;

    public int getSbWdkNum() {
        return sbWdkNum;
    }

    public void setSbWdkNum(int sbWdkNum) {
        this.sbWdkNum = sbWdkNum;
    }

    public int getXbWdkNum() {
        return xbWdkNum;
    }

    public void setXbWdkNum(int xbWdkNum) {
        this.xbWdkNum = xbWdkNum;
    }

    /**
     * The SignMounthInfo constructor does not fill these two counters, so they stay 0 unless they
     * are set.
     */
    private int sbWdkNum;
    private int xbWdkNum;

    public UserSignBean() {
    }

    /**
     * Copies the qq, dk, cd, zt and qj counts one-to-one from signMounthInfo. compId, compName,
     * the two Wdk counters and every _dict string stay null or 0, and a null argument throws
     * NullPointerException on the first line.
     */
    public UserSignBean(SignMounthInfo signMounthInfo) {
        qqNum = signMounthInfo.getQq();
        dkNum = signMounthInfo.getDk();
        cdNum = signMounthInfo.getCd();
        ztNum = signMounthInfo.getZt();
        qjNum = signMounthInfo.getQj();
    }

    private String compId;
    private String compName;
    private int qqNum;
    private int dkNum;
    private int cdNum;
    private int ztNum;
    private int qjNum;

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public int getQqNum() {
        return qqNum;
    }

    public void setQqNum(int qqNum) {
        this.qqNum = qqNum;
    }

    public int getDkNum() {
        return dkNum;
    }

    public void setDkNum(int dkNum) {
        this.dkNum = dkNum;
    }

    public int getCdNum() {
        return cdNum;
    }

    public void setCdNum(int cdNum) {
        this.cdNum = cdNum;
    }

    public int getZtNum() {
        return ztNum;
    }

    public void setZtNum(int ztNum) {
        this.ztNum = ztNum;
    }

    public int getQjNum() {
        return qjNum;
    }

    public void setQjNum(int qjNum) {
        this.qjNum = qjNum;
    }


    /**
     * Strings paired with the counters only by name prefix; no code here keeps them in step with
     * the numbers.
     */
    private String qq_dict;
    private String dk_dict;
    private String cd_dict;
    private String zt_dict;
    private String qj_dict;


    public String getQq_dict() {
        return qq_dict;
    }

    public void setQq_dict(String qq_dict) {
        this.qq_dict = qq_dict;
    }

    public String getDk_dict() {
        return dk_dict;
    }

    public void setDk_dict(String dk_dict) {
        this.dk_dict = dk_dict;
    }

    public String getCd_dict() {
        return cd_dict;
    }

    public void setCd_dict(String cd_dict) {
        this.cd_dict = cd_dict;
    }

    public String getZt_dict() {
        return zt_dict;
    }

    public void setZt_dict(String zt_dict) {
        this.zt_dict = zt_dict;
    }

    public String getQj_dict() {
        return qj_dict;
    }

    public void setQj_dict(String qj_dict) {
        this.qj_dict = qj_dict;
    }

    private String sbWdk_dict;
    private String xbWdk_dict;


    public String getSbWdk_dict() {
        return sbWdk_dict;
    }

    public void setSbWdk_dict(String sbWdk_dict) {
        this.sbWdk_dict = sbWdk_dict;
    }

    public String getXbWdk_dict() {
        return xbWdk_dict;
    }

    public void setXbWdk_dict(String xbWdk_dict) {
        this.xbWdk_dict = xbWdk_dict;
    }
}
