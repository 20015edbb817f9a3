/*
 * Holds one review entry linked to a document by docId, with a userId, content text, xtLrrxm,
 * xtLrsj, a txUrl and a first flag. Two different keys are in play: getId reports zj, while equals
 * and hashCode use reviewId. Code that matches by id and code that matches by equality may
 * therefore disagree.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.Objects;

public class DocumentReViewBean extends BaseBean {
    private static final long serialVersionUID = -2177809607027031187L;

    private String docId;
    private String userId;
    private String txUrl;
    private String content;
    private String zj;
    private boolean first;

    private String xtLrsj;
    private String reviewId;
    private String xtLrrxm;

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
    }

    /**
     * Returns zj rather than reviewId. For example, reviews with reviewId "r1" but zj "a" and "b"
     * are equal yet report different ids.
     */
    @Override
    public String getId() {
        return this.getZj();
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }

    /**
     * Equality ignores content and docId, so an edited copy with the same reviewId still finds or
     * replaces the original. Two reviews with a null reviewId are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DocumentReViewBean that = (DocumentReViewBean) o;
        return Objects.equals(this.getReviewId(), that.getReviewId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getReviewId());
    }
}
