/*
 * Describes one log entry that ties a userId to a docId, with the same three boolean flags sc, fx
 * and dz that DocumentBean carries, plus xtLrrxm and a txUrl string. It defines no getId, equals
 * or hashCode of its own, so id and equality come from BaseBean.
 */
package com.evrinix.smartconstructionsite.bean;

public class DocumentLogBean extends BaseBean {


    private static final long serialVersionUID = -6965345150270154014L;
    private String docId;
    private String userId;
    private String xtLrrxm;

    /**
     * All three flags default to false until set.
     */
    private boolean sc;
    private boolean fx;
    private boolean dz;

    private String txUrl;

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSc() {
        return sc;
    }

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }

    public boolean isFx() {
        return fx;
    }

    public void setFx(boolean fx) {
        this.fx = fx;
    }

    public boolean isDz() {
        return dz;
    }

    public void setDz(boolean dz) {
        this.dz = dz;
    }

}
