package com.evrinix.smartconstructionsite.bean;

/**
 * Place a sign-in is made at: the point of interest, the attendance rule whose radius it is
 * checked against, the remark and the photo taken.
 */
public class SignPoiItemBean extends PoiItemBean {

    private static final long serialVersionUID = 2904417739306528315L;

    private SignRuleBean signRuleBean;
    /**
     * Remark and photo are filled in during the sign-in, after the place is chosen.
     */
    private String bz;//备注
    private String url;//照片

    public SignRuleBean getSignRuleBean() {
        return signRuleBean;
    }

    public void setSignRuleBean(SignRuleBean signRuleBean) {
        this.signRuleBean = signRuleBean;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Shows the place by title and address only; the coordinates are left out.
        return "SignPoiItemBean{" +
                "title='" + getTitle() + '\'' +
                ", addr='" + getAddr() + '\'' +
                ", signRuleBean=" + signRuleBean +
                ", bz='" + bz + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
