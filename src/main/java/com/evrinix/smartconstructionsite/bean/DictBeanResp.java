/*
 * Carries several named dictionaries at once, each a list of DictBean entries. Every field name
 * matches a DictLabel constant name, so hggys_c here lines up with DictLabel.hggys_c. The getters
 * hand back the stored list itself, not a copy, so any change a caller makes to a returned list
 * changes this object. A list that was never set stays null, so callers must check for null before
 * iterating.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.List;

public class DictBeanResp extends BaseBean {
    private static final long serialVersionUID = -1898549328585869115L;
    /**
     * There are nine lists in all, and none is initialised here. The underscores in these names
     * carry into the accessor names, as in getHggys_c and getMeal_period, so renaming a field
     * means renaming its pair of accessors too.
     */
    private List<DictBean> hggys_c;
    private List<DictBean> hggys_j;
    private List<DictBean> ybnsr;
    private List<DictBean> zt_type;
    private List<DictBean> dcfs;
    private List<DictBean> meal_period;
    private List<DictBean> psfs;
    private List<DictBean> doc_type;
    private List<DictBean> doc_xz;

    public List<DictBean> getHggys_c() {
        return hggys_c;
    }

    public void setHggys_c(List<DictBean> hggys_c) {
        this.hggys_c = hggys_c;
    }

    public List<DictBean> getHggys_j() {
        return hggys_j;
    }

    public void setHggys_j(List<DictBean> hggys_j) {
        this.hggys_j = hggys_j;
    }

    public List<DictBean> getYbnsr() {
        return ybnsr;
    }

    public void setYbnsr(List<DictBean> ybnsr) {
        this.ybnsr = ybnsr;
    }

    public List<DictBean> getZt_type() {
        return zt_type;
    }

    public void setZt_type(List<DictBean> zt_type) {
        this.zt_type = zt_type;
    }

    public List<DictBean> getDcfs() {
        return dcfs;
    }

    public void setDcfs(List<DictBean> dcfs) {
        this.dcfs = dcfs;
    }

    public List<DictBean> getMeal_period() {
        return meal_period;
    }

    public void setMeal_period(List<DictBean> meal_period) {
        this.meal_period = meal_period;
    }

    public List<DictBean> getPsfs() {
        return psfs;
    }

    public void setPsfs(List<DictBean> psfs) {
        this.psfs = psfs;
    }

    public List<DictBean> getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(List<DictBean> doc_type) {
        this.doc_type = doc_type;
    }

    public List<DictBean> getDoc_xz() {
        return doc_xz;
    }

    public void setDoc_xz(List<DictBean> doc_xz) {
        this.doc_xz = doc_xz;
    }
}
