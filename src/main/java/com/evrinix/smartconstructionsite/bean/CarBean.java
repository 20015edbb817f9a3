/*
 * Holds one car as plain string fields with getters and setters, and fits it to the BaseBean
 * contract by overriding isSelect/setSelect, getId and getName. getId returns carId and getName
 * returns bh, so code that works on BaseBean identifies and labels a car by those two fields.
 * CarTablebean builds a table row from an instance by reading carNo, pp, dqzt_dict, bh and
 * compName.
 */
package com.evrinix.smartconstructionsite.bean;

public class CarBean extends BaseBean {
    /**
     * Java serialization compares this fixed value with the one in a stream, so changing it makes
     * earlier serialized CarBean data fail to load.
     */
    private static final long serialVersionUID = -6300604902226835221L;
    private String txUrl;
    private String bh;
    private String carId;
    private String carNo;
    private String pp;
    private String yp;
    private String jcsj;
    private String dqlc;
    /**
     * dqzt holds the raw value and dqzt_dict a separate display form; CarTablebean shows dqzt_dict
     * in its status column, so setting only dqzt leaves that column empty.
     */
    private String dqzt;
    private String dqzt_dict;
    private String fzr;
    private String scqc;
    private String knye;
    private String xtLrsj;
    private String drivers;
    private String ljyy;
    private String jclc;
    private String dqsj;
    private String compId;
    private String compName;
    private String projId;
    /**
     * Paired with yp the same way dqzt_dict is paired with dqzt; nothing here derives one from the
     * other, so both must be set.
     */
    private String yp_dict;
    /**
     * The accessors are isMy/setMy, so bean tools that go by method names see a property called
     * my, not isMy.
     */
    private boolean isMy;
    /**
     * Backing field for the isSelect/setSelect overrides, so selection state lives in this object.
     */
    private boolean select;
    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getDqzt_dict() {
        return dqzt_dict;
    }

    public void setDqzt_dict(String dqzt_dict) {
        this.dqzt_dict = dqzt_dict;
    }

    public boolean isMy() {
        return isMy;
    }

    public void setMy(boolean my) {
        isMy = my;
    }

    public String getYp_dict() {
        return yp_dict;
    }

    public void setYp_dict(String yp_dict) {
        this.yp_dict = yp_dict;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }

    public String getDrivers() {
        return drivers;
    }

    public void setDrivers(String drivers) {
        this.drivers = drivers;
    }

    public String getLjyy() {
        return ljyy;
    }

    public void setLjyy(String ljyy) {
        this.ljyy = ljyy;
    }

    public String getJclc() {
        return jclc;
    }

    public void setJclc(String jclc) {
        this.jclc = jclc;
    }

    public String getDqsj() {
        return dqsj;
    }

    public void setDqsj(String dqsj) {
        this.dqsj = dqsj;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCarId() {
        return carId;
    }
    @Override
    public String getId() {
        return getCarId();
    }
    @Override
    public String getName() {
        return getBh();
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getYp() {
        return yp;
    }

    public void setYp(String yp) {
        this.yp = yp;
    }

    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public String getDqlc() {
        return dqlc;
    }

    public void setDqlc(String dqlc) {
        this.dqlc = dqlc;
    }

    public String getDqzt() {
        return dqzt;
    }

    public void setDqzt(String dqzt) {
        this.dqzt = dqzt;
    }

    public String getFzr() {
        return fzr;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public String getScqc() {
        return scqc;
    }

    public void setScqc(String scqc) {
        this.scqc = scqc;
    }

    public String getKnye() {
        return knye;
    }

    public void setKnye(String knye) {
        this.knye = knye;
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

}
