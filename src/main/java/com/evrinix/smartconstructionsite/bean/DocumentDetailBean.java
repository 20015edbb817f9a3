/*
 * Bundles three parts of a document's detail: the document records in detail, the review entries
 * and the log entries. Each getter returns the stored list as is, and that list is null until its
 * setter runs.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.List;

public class DocumentDetailBean extends BaseBean {

    private static final long serialVersionUID = 6319981569774506883L;
    private List<DocumentBean> detail;
    private List<DocumentReViewBean> review;
    private List<DocumentLogBean> log;

    public List<DocumentLogBean> getLog() {
        return log;
    }

    public void setLog(List<DocumentLogBean> log) {
        this.log = log;
    }

    public List<DocumentReViewBean> getReview() {
        return review;
    }

    public void setReview(List<DocumentReViewBean> review) {
        this.review = review;
    }

    public List<DocumentBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DocumentBean> detail) {
        this.detail = detail;
    }


}
