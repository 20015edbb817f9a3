/*
 * Holds one document record: its identity (docId, projId), coded fields each paired with a *_dict
 * string, counters, boolean flags and text such as docContent and shareContent. getId and getName
 * expose docId and docName through the inherited accessors. equals and hashCode depend on docId
 * only, so a copy with changed counters or flags still matches the original in a list or set.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.Objects;

public class DocumentBean extends BaseBean {

    private static final long serialVersionUID = -3111075146265723576L;
    private String docId;
    private String docType;
    private String author;
    private String xtLrrxm;
    private String docXz;
    private String docName;
    /**
     * The three counters are plain ints that default to 0 when never set. Nothing here ties dzNum
     * to dz or scNum to sc, so changing a flag leaves its count untouched unless the caller
     * updates both.
     */
    private int dzNum;
    private int ydNum;
    private int scNum;
    private String xtLrsj;
    private String fbsj;
    private String projId;
    private String xtLrip;
    private String syfw;
    /**
     * docType_dict and docXz_dict sit beside docType and docXz, as ztType_dict does beside ztType
     * further down. Each pair is set separately, so updating a code does not update its partner
     * string.
     */
    private String docType_dict;
    private String docXz_dict;
    private String docContent;
    /**
     * Booleans default to false, so an unset flag reads the same as one explicitly set to false.
     */
    private boolean dz;
    private boolean fx;
    private boolean sc;
    private String shareContent;
    private boolean share;

    private String ztType;
    private String ztType_dict;
    /**
     * status is an int that defaults to 0; the code here gives its values no meaning.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZtType() {
        return ztType;
    }

    public void setZtType(String ztType) {
        this.ztType = ztType;
    }

    public String getZtType_dict() {
        return ztType_dict;
    }

    public void setZtType_dict(String ztType_dict) {
        this.ztType_dict = ztType_dict;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isSc() {
        return sc;
    }

    public void setSc(boolean sc) {
        this.sc = sc;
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

    public String getDocContent() {
        return docContent;
    }

    public void setDocContent(String docContent) {
        this.docContent = docContent;
    }

    public String getDocXz_dict() {
        return docXz_dict;
    }

    public void setDocXz_dict(String docXz_dict) {
        this.docXz_dict = docXz_dict;
    }

    public String getDocType_dict() {
        return docType_dict;
    }

    public void setDocType_dict(String docType_dict) {
        this.docType_dict = docType_dict;
    }

    public String getSyfw() {
        return syfw;
    }

    public void setSyfw(String syfw) {
        this.syfw = syfw;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getXtLrip() {
        return xtLrip;
    }

    public void setXtLrip(String xtLrip) {
        this.xtLrip = xtLrip;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
    }

    public String getDocXz() {
        return docXz;
    }

    public void setDocXz(String docXz) {
        this.docXz = docXz;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public int getDzNum() {
        return dzNum;
    }

    public void setDzNum(int dzNum) {
        this.dzNum = dzNum;
    }

    public int getYdNum() {
        return ydNum;
    }

    public void setYdNum(int ydNum) {
        this.ydNum = ydNum;
    }

    public int getScNum() {
        return scNum;
    }

    public void setScNum(int scNum) {
        this.scNum = scNum;
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    /**
     * Overrides the inherited id accessor so generic code sees docId.
     */
    @Override
    public String getId() {
        return this.getDocId();
    }

    @Override
    public String getName() {
        return this.getDocName();
    }


    /**
     * Two records with docId "d1" are equal even if dzNum or docName differ, and two records with
     * a null docId are also equal. Changing docId while a record sits in a HashSet leaves it under
     * its old hash bucket.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DocumentBean that = (DocumentBean) o;
        return Objects.equals(this.getDocId(), that.getDocId());
    }

    /**
     * Hashes the same single field that equals compares, which keeps the equals/hashCode contract.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getDocId());
    }
}
