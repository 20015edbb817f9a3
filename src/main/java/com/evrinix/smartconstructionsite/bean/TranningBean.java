/*
 * Per-user training record holding the userId, on-site and online-exam flags, sign-in flags before
 * and after training, and an exam score. It keeps its own id field and overrides BaseBean's getId
 * and setId to use it, while traId is stored as a separate value.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * 培训实体类
 *
 */
public class TranningBean extends BaseBean {

    private static final long serialVersionUID = 1247340811955541508L;
    /**
     * Backs the overridden getId and setId, so every read and write of the id through this class
     * goes to this field.
     */
    private String id;
    private boolean xcpx;//是否现场培训
    private String userId;
    private boolean zxks;//是否在线考试
    /**
     * Primitive int, so a record that was never scored reads as 0, the same as a real score of
     * zero.
     */
    private int scrool;//考试分数
    private String xtZxbz;
    private boolean pxhqd;//培训后签到
    private boolean pxqqd;//培训前签到
    private boolean sfyz;
    private boolean jktj;

    public boolean isJktj() {
        return jktj;
    }

    public void setJktj(boolean jktj) {
        this.jktj = jktj;
    }

    public boolean isSfyz() {
        return sfyz;
    }

    public void setSfyz(boolean sfyz) {
        this.sfyz = sfyz;
    }

    public boolean isPxqqd() {
        return pxqqd;
    }

    public void setPxqqd(boolean pxqqd) {
        this.pxqqd = pxqqd;
    }

    public boolean isPxhqd() {
        return pxhqd;
    }

    public void setPxhqd(boolean pxhqd) {
        this.pxhqd = pxhqd;
    }

    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    public String getTraId() {
        return traId;
    }

    public void setTraId(String traId) {
        this.traId = traId;
    }

    /**
     * Kept apart from id. Setting one never changes the other.
     */
    private String traId;


    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public boolean isXcpx() {
        return xcpx;
    }

    public void setXcpx(boolean xcpx) {
        this.xcpx = xcpx;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isZxks() {
        return zxks;
    }

    public void setZxks(boolean zxks) {
        this.zxks = zxks;
    }

    public int getScrool() {
        return scrool;
    }

    public void setScrool(int scrool) {
        this.scrool = scrool;
    }

}
