package com.evrinix.smartconstructionsite.bean;

/**
 * 施工日志 (work log) record: rzUrl holds the photo URLs joined by commas, bz the remarks,
 * address where it was written and cjsj when.
 */
public class GzrzBean extends JingLiBean {

    private static final long serialVersionUID = 4096178223301458806L;

    /**
     * Splitting on "," gives the photo list in stored order.
     */
    private String rzUrl;//日志图片，多个用,隔开
    private String bz;//备注
    private String address;//地点
    /**
     * Kept as the text received, not parsed into a date.
     */
    private String cjsj;//创建时间

    public String getRzUrl() {
        return rzUrl;
    }

    public void setRzUrl(String rzUrl) {
        this.rzUrl = rzUrl;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    /**
     * getUrl is not overridden here. It returns the inherited url, not rzUrl.
     */
    @Override
    public String toString() {
        return "GzrzBean{" +
                "recordId='" + getRecordId() + '\'' +
                ", rzUrl='" + rzUrl + '\'' +
                ", bz='" + bz + '\'' +
                ", address='" + address + '\'' +
                ", cjsj='" + cjsj + '\'' +
                ", edit=" + isEdit() +
                ", itemType=" + itemType +
                '}';
    }
}
