/*
 * Carries one company's data as plain mutable fields, almost all of them String, plus an int
 * compType and the fbgc string. It extends DepartMent and overrides getId and getName so that code
 * working through the DepartMent type reads compId and compName instead. Every accessor stores or
 * returns the field as given, with no parsing, trimming or checks, so text that looks like a time
 * or a phone number stays unvalidated text. String fields that are never set stay null, compType
 * stays 0, and toString prints null for the unset strings.
 */
package com.evrinix.smartconstructionsite.bean;

/**
 * Only getId and getName from DepartMent are overridden here; anything else DepartMent provides is
 * inherited unchanged.
 */
public class CompanyBean extends DepartMent {

    private static final long serialVersionUID = -5856165078116587702L;
    private String xtZxbz;
    private String xtZhxgrid;
    /**
     * Backs both getCompId and the overridden getId, so setting it also changes the id seen
     * through the DepartMent type.
     */
    private String compId;
    private String xtZhxgsj;
    private String xtZhxgip;
    /**
     * Backs both getCompName and the overridden getName; while it is null, getName returns null.
     */
    private String compName;
    private String xtZhxgrxm;
    private String hggys_j;
    private String frdbsfz_dict;
    private String frdbMobile;
    private String clsj;
    private String compAddress;
    private String frdbId;
    private String mobile;
    private String hggys_c;
    private String compCreatTime;
    private String sqwtrId;
    private String jyfw;
    private String ybnsr;
    private String frdb;
    private String xcfzr;
    private String xcfzrId;
    private String hxyw;
    private String yyzz;
    private String zcdz;
    private String xcfzrMobile;
    /**
     * hggys_cDict, hggys_jDict and ybnsrDict sit beside hggys_c, hggys_j and ybnsr but are stored
     * separately: no setter copies or derives one from its partner, so callers must fill each one
     * themselves.
     */
    private String hggys_cDict;
    private String hggys_jDict;
    private String ybnsrDict;
    /**
     * Primitive int, so an unset value reads as 0 rather than null; it is not part of the toString
     * output.
     */
    private int compType;

    /**
     * Private and touched only by its own getter and setter; toString leaves it out as well.
     */
    private String fbgc;//分部工程

    public String getFbgc() {
		return fbgc;
	}

	public void setFbgc(String fbgc) {
		this.fbgc = fbgc;
	}

	public int getCompType() {
        return compType;
    }

    public void setCompType(int compType) {
        this.compType = compType;
    }

    public String getZcdz() {
        return zcdz;
    }

    public void setZcdz(String zcdz) {
        this.zcdz = zcdz;
    }

    public String getYbnsrDict() {
        return ybnsrDict;
    }

    public void setYbnsrDict(String ybnsrDict) {
        this.ybnsrDict = ybnsrDict;
    }

    public String getHggys_cDict() {
        return hggys_cDict;
    }

    public void setHggys_cDict(String hggys_cDict) {
        this.hggys_cDict = hggys_cDict;
    }

    public String getHggys_jDict() {
        return hggys_jDict;
    }

    public void setHggys_jDict(String hggys_jDict) {
        this.hggys_jDict = hggys_jDict;
    }


    public String getXcfzrMobile() {
        return xcfzrMobile;
    }

    public void setXcfzrMobile(String xcfzrMobile) {
        this.xcfzrMobile = xcfzrMobile;
    }

    public String getYyzz() {
        return yyzz;
    }

    public void setYyzz(String yyzz) {
        this.yyzz = yyzz;
    }

    public String getClsj() {
        return clsj;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }


    public String getXtZxbz() {
        return xtZxbz;
    }

    public void setXtZxbz(String xtZxbz) {
        this.xtZxbz = xtZxbz;
    }

    public String getXtZhxgrid() {
        return xtZhxgrid;
    }

    public void setXtZhxgrid(String xtZhxgrid) {
        this.xtZhxgrid = xtZhxgrid;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getXtZhxgsj() {
        return xtZhxgsj;
    }

    public void setXtZhxgsj(String xtZhxgsj) {
        this.xtZhxgsj = xtZhxgsj;
    }

    public String getXtZhxgip() {
        return xtZhxgip;
    }

    public void setXtZhxgip(String xtZhxgip) {
        this.xtZhxgip = xtZhxgip;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getXtZhxgrxm() {
        return xtZhxgrxm;
    }

    public void setXtZhxgrxm(String xtZhxgrxm) {
        this.xtZhxgrxm = xtZhxgrxm;
    }

    public String getFrdbMobile() {
        return frdbMobile;
    }

    public void setFrdbMobile(String frdbMobile) {
        this.frdbMobile = frdbMobile;
    }

    /**
     * Replaces the parent's result with compId, so the value is null until setCompId has been
     * called.
     */
    @Override
    public String getId() {
        return getCompId();
    }

    /**
     * Replaces the parent's result with compName, so setCompName is the way to change what getName
     * returns.
     */
    @Override
    public String getName() {
        return getCompName();
    }

    /**
     * Builds the text by plain concatenation, so null fields print as the word null; a field
     * appears only if it is listed here, and compType and fbgc are not.
     */
    @Override
    public String toString() {
        return "CompanyBean{" +
                "xtZxbz='" + xtZxbz + '\'' +
                ", xtZhxgrid='" + xtZhxgrid + '\'' +
                ", compId='" + compId + '\'' +
                ", xtZhxgsj='" + xtZhxgsj + '\'' +
                ", xtZhxgip='" + xtZhxgip + '\'' +
                ", compName='" + compName + '\'' +
                ", xtZhxgrxm='" + xtZhxgrxm + '\'' +
                ", hggys_j='" + hggys_j + '\'' +
                ", frdbsfz_dict='" + frdbsfz_dict + '\'' +
                ", frdbMobile='" + frdbMobile + '\'' +
                ", clsj='" + clsj + '\'' +
                ", compAddress='" + compAddress + '\'' +
                ", frdbId='" + frdbId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", hggys_c='" + hggys_c + '\'' +
                ", compCreatTime='" + compCreatTime + '\'' +
                ", sqwtrId='" + sqwtrId + '\'' +
                ", jyfw='" + jyfw + '\'' +
                ", ybnsr='" + ybnsr + '\'' +
                ", frdb='" + frdb + '\'' +
                ", xcfzr='" + xcfzr + '\'' +
                ", xcfzrId='" + xcfzrId + '\'' +
                ", hxyw='" + hxyw + '\'' +
                ", yyzz='" + yyzz + '\'' +
                ", zcdz='" + zcdz + '\'' +
                ", xcfzrMobile='" + xcfzrMobile + '\'' +
                ", hggys_cDict='" + hggys_cDict + '\'' +
                ", hggys_jDict='" + hggys_jDict + '\'' +
                ", ybnsrDict='" + ybnsrDict + '\'' +
                '}';
    }

    public String getHggys_j() {
        return hggys_j;
    }

    /**
     * Sets only hggys_j; hggys_jDict keeps its earlier value.
     */
    public void setHggys_j(String hggys_j) {
        this.hggys_j = hggys_j;
    }

    public String getHggys_c() {
        return hggys_c;
    }

    /**
     * Sets only hggys_c; hggys_cDict is left unchanged.
     */
    public void setHggys_c(String hggys_c) {
        this.hggys_c = hggys_c;
    }

    public String getYbnsr() {
        return ybnsr;
    }

    /**
     * Sets only ybnsr; ybnsrDict is left unchanged.
     */
    public void setYbnsr(String ybnsr) {
        this.ybnsr = ybnsr;
    }

    public String getFrdbsfz_dict() {
        return frdbsfz_dict;
    }

    public void setFrdbsfz_dict(String frdbsfz_dict) {
        this.frdbsfz_dict = frdbsfz_dict;
    }

    public String getCompAddress() {
        return compAddress;
    }

    public void setCompAddress(String compAddress) {
        this.compAddress = compAddress;
    }

    /**
     * frdbId, frdb and frdbMobile are independent fields; setting one never fills in the others.
     */
    public String getFrdbId() {
        return frdbId;
    }

    public void setFrdbId(String frdbId) {
        this.frdbId = frdbId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompCreatTime() {
        return compCreatTime;
    }

    public void setCompCreatTime(String compCreatTime) {
        this.compCreatTime = compCreatTime;
    }

    public String getSqwtrId() {
        return sqwtrId;
    }

    public void setSqwtrId(String sqwtrId) {
        this.sqwtrId = sqwtrId;
    }

    public String getJyfw() {
        return jyfw;
    }

    public void setJyfw(String jyfw) {
        this.jyfw = jyfw;
    }


    public String getFrdb() {
        return frdb;
    }

    public void setFrdb(String frdb) {
        this.frdb = frdb;
    }

    /**
     * xcfzr, xcfzrId and xcfzrMobile are likewise independent; each must be set through its own
     * setter.
     */
    public String getXcfzr() {
        return xcfzr;
    }

    public void setXcfzr(String xcfzr) {
        this.xcfzr = xcfzr;
    }

    public String getXcfzrId() {
        return xcfzrId;
    }

    public void setXcfzrId(String xcfzrId) {
        this.xcfzrId = xcfzrId;
    }

    public String getHxyw() {
        return hxyw;
    }

    public void setHxyw(String hxyw) {
        this.hxyw = hxyw;
    }
}
