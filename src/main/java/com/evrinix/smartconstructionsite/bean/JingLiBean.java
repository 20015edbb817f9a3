package com.evrinix.smartconstructionsite.bean;

/**
 * Parent of the personal and company records (work, education, rewards, training, certificates,
 * work log ...). A record is stored on the server as JSON under recordId; the screens parse that
 * JSON into the subclass of the record's SysLabel. edit marks the blank "add" row at the head of
 * a record list. url is the record's attachment; subclasses that keep it in their own field
 * override getUrl.
 */
public class JingLiBean extends BaseBean {

    private static final long serialVersionUID = -7176322530186719412L;

    /**
     * This is the server key of the stored JSON. getId is not overridden, so equality uses the
     * inherited id, not recordId.
     */
    private String recordId;
    /**
     * Defaults to false. Only the blank "add" row at the head of a list sets it.
     */
    private boolean edit;
    private String url;
    /**
     * Id partner of the points (jf) value for records that carry points.
     */
    protected String jfId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The runtime simple name lets subclasses without their own toString print their own
        // class.
        return getClass().getSimpleName() + "{" +
                "recordId='" + recordId + '\'' +
                ", edit=" + edit +
                ", url='" + url + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
