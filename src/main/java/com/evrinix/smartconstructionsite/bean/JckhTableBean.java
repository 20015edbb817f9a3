/*
 * Progress record for one user in one training: six boolean step flags named like the JckhStep
 * constants, the two ids and an int result. All flags start false, and scrool starts at 0 until it
 * is set.
 */
package com.evrinix.smartconstructionsite.bean;

public class JckhTableBean extends BaseBean {

    private static final long serialVersionUID = 4335158438993378332L;

    /**
     * Each flag matches a JckhStep constant by name, though the fields are declared in a different
     * order from the enum.
     */
    private boolean sfyz;
    private boolean pxhqd;
    private boolean jktj;
    private String traId;
    private boolean xcpx;
    private String userId;
    private boolean pxqqd;
    private boolean zxks;
    /**
     * Has the same name as JoinTrainningBean's scrool, whose comment there calls it the score.
     */
    private int scrool;


    public boolean isSfyz() {
        return sfyz;
    }

    public void setSfyz(boolean sfyz) {
        this.sfyz = sfyz;
    }

    public boolean isPxhqd() {
        return pxhqd;
    }

    public void setPxhqd(boolean pxhqd) {
        this.pxhqd = pxhqd;
    }

    public boolean isJktj() {
        return jktj;
    }

    public void setJktj(boolean jktj) {
        this.jktj = jktj;
    }

    public String getTraId() {
        return traId;
    }

    public void setTraId(String traId) {
        this.traId = traId;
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

    public boolean isPxqqd() {
        return pxqqd;
    }

    public void setPxqqd(boolean pxqqd) {
        this.pxqqd = pxqqd;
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


    @Override
    public String toString() {
        // Lists every field, with the two ids quoted and the flags unquoted.
        return "JckhTableBean{" +
                "sfyz=" + sfyz +
                ", pxhqd=" + pxhqd +
                ", jktj=" + jktj +
                ", traId='" + traId + '\'' +
                ", xcpx=" + xcpx +
                ", userId='" + userId + '\'' +
                ", pxqqd=" + pxqqd +
                ", zxks=" + zxks +
                ", scrool=" + scrool +
                '}';
    }
}
