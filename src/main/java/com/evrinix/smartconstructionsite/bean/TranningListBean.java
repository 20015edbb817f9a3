/*
 * Data holder for one training session: project, level, area, time range, person in charge,
 * participant and leader names, signed document and address, plus flags used only for display. A
 * copy constructor clones a session's details into a new instance. getName and getId are
 * overridden to return traName and traId, so code written against BaseBean sees the session's name
 * and id.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.List;

/**
 * 培训的bean
 *
 */
public class TranningListBean extends BaseBean {

    private static final long serialVersionUID = 7583804112929516113L;

    private String projId;//项目Id

    private int traLevel;//培训等级

    private String traArrea;//培训区域

    /**
     * Primitive int, so a bean whose value was never set reads as 0, which means not finished.
     */
    private int traFinish;//培训完成情况（0-未完成 ;1-完成）

    private String traId;//培训Id

    private String traName;//培训名称

    private String traEndTime;//结束时间

    private String traStartTime;//开始时间

    private String fzrId;//培训负责人Id

    private String fzrName;//培训负责人名字

    /**
     * Participants as UserBean objects, held apart from the userNames string. It is null until
     * setPxUserBeans is called.
     */
    private List<UserBean> pxUserBeans;

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<UserBean> getPxUserBeans() {
        return pxUserBeans;
    }

    public void setPxUserBeans(List<UserBean> pxUserBeans) {
        this.pxUserBeans = pxUserBeans;
    }

    /**
     * Leaves every field at its default: null references, 0 for traLevel and traFinish, and false
     * for zfzr and showQr.
     */
    public TranningListBean() {
    }

    /**
     * Copies field by field through the source's getters, and the strings are shared by reference.
     * pxUserBeans, showQr and showTime are not copied, so the new bean holds null, false and null
     * for them. For example, a source with traFinish 1 and showQr true gives a copy with traFinish
     * 1 and showQr false. A null argument throws NullPointerException on the first getter call.
     */
    public TranningListBean(TranningListBean tranningListBean) {
        this.projId = tranningListBean.getProjId();//项目Id
        this.traLevel = tranningListBean.getTraLevel();//培训等级
        this.traArrea = tranningListBean.getTraArrea();//培训区域
        this.traFinish = tranningListBean.getTraFinish();//培训完成情况（0-未完成 ;1-完成）
        this.traId = tranningListBean.getTraId();//培训Id
        this.traName = tranningListBean.getTraName();//培训名称
        this.traEndTime = tranningListBean.getTraEndTime();//结束时间
        this.traStartTime = tranningListBean.getTraStartTime();//开始时间
        this.fzrId = tranningListBean.getFzrId();//培训负责人Id
        this.fzrName = tranningListBean.getFzrName();//培训负责人名字
        this.batchId = tranningListBean.getBatchId();//批次Id
        this.traLevel_dict = tranningListBean.getTraLevel_dict();//培训等级_词典
        this.adminNames = tranningListBean.getAdminNames();
        this.userNames =tranningListBean.getUserNames();//用户名字
        this.traFinish_dict = tranningListBean.getTraFinish_dict();//培训完成情况_字典
        this.docId = tranningListBean.getDocId();//签字文件Id
        this.docName = tranningListBean.getDocName();//签字文件名字
        this.traDesc =  tranningListBean.getTraDesc();//培训描述信息
        this.traAddr = tranningListBean.getTraAddr();//培训地址
        this.zfzr = tranningListBean.isZfzr();//只用于页面展示（是否是负责人）
        this.xtLrrid = tranningListBean.getXtLrrid();
    }

    public boolean isShowQr() {
        return showQr;
    }

    public String getXtLrrid() {
        return xtLrrid;
    }

    public void setXtLrrid(String xtLrrid) {
        this.xtLrrid = xtLrrid;
    }

    public void setShowQr(boolean showQr) {
        this.showQr = showQr;
    }

    private String traAddr;//培训地址

    private boolean zfzr;//只用于页面展示（是否是负责人）

    private boolean showQr;//只用于页面展示（是否显示二维码）

    private String xtLrrid;

    public String getTraAddr() {
        return traAddr;
    }

    public void setTraAddr(String traAddr) {
        this.traAddr = traAddr;
    }

    public String getTraDesc() {
        return traDesc;
    }

    public void setTraDesc(String traDesc) {
        this.traDesc = traDesc;
    }

    private String traDesc;//培训描述信息

    private String docId;//签字文件Id

    private String docName;//签字文件名字

    private String traFinish_dict;//培训完成情况_字典

    private String userNames;//人员名字;隔开，已省略

    private String adminNames;//班组长名字;隔开

    private String traLevel_dict;//培训等级_词典

    private String batchId;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getTraFinish_dict() {
        return traFinish_dict;
    }

    public void setTraFinish_dict(String traFinish_dict) {
        this.traFinish_dict = traFinish_dict;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getTraLevel_dict() {
        return traLevel_dict;
    }

    public void setTraLevel_dict(String traLevel_dict) {
        this.traLevel_dict = traLevel_dict;
    }

    public String getAdminNames() {
        return adminNames;
    }

    public void setAdminNames(String adminNames) {
        this.adminNames = adminNames;
    }

    public String getUserNames() {
        return userNames;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }


    public String getProjId() {
        return projId;
    }

    /**
     * Takes BaseBean's generic name from traName. There is no separate name field here, so the two
     * always agree.
     */
    @Override
    public String getName() {
        return getTraName();
    }

    /**
     * Takes the generic id from traId, so setTraId is the only way to change what getId returns.
     */
    @Override
    public String getId() {
        return getTraId();
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public int getTraLevel() {
        return traLevel;
    }

    public void setTraLevel(int traLevel) {
        this.traLevel = traLevel;
    }

    public String getTraArrea() {
        return traArrea;
    }

    public void setTraArrea(String traArrea) {
        this.traArrea = traArrea;
    }

    public int getTraFinish() {
        return traFinish;
    }

    public void setTraFinish(int traFinish) {
        this.traFinish = traFinish;
    }

    public String getTraId() {
        return traId;
    }

    public void setTraId(String traId) {
        this.traId = traId;
    }

    public String getTraName() {
        return traName;
    }

    public void setTraName(String traName) {
        this.traName = traName;
    }

    public String getTraEndTime() {
        return traEndTime;
    }

    public void setTraEndTime(String traEndTime) {
        this.traEndTime = traEndTime;
    }

    public String getTraStartTime() {
        return traStartTime;
    }

    public void setTraStartTime(String traStartTime) {
        this.traStartTime = traStartTime;
    }

    public String getFzrId() {
        return fzrId;
    }

    public void setFzrId(String fzrId) {
        this.fzrId = fzrId;
    }

    public String getFzrName() {
        return fzrName;
    }

    public void setFzrName(String fzrName) {
        this.fzrName = fzrName;
    }

    public boolean isZfzr() {
        return zfzr;
    }

    public void setZfzr(boolean zfzr) {
        this.zfzr = zfzr;
    }

    /**
     * Has no counterpart in the copy constructor, so a copied bean starts with null here. It is
     * set only through setShowTime.
     */
    private String showTime;

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
