/*
 * Serializable message record that carries a message's type, content, state, target recipient and
 * creation details through plain getters and setters. Identity rests on msgId alone: equals and
 * hashCode ignore every other field, so two beans with the same id count as one in a HashSet or as
 * a HashMap key. toString prints most fields for logging.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.Objects;

public class MsgBean extends BaseBean {

    /**
     * Fixes the serialized form's version; changing it makes previously serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3758749463926902873L;
    //消息ID
    private String msgId;
    //消息类型(公告类型)
    private String msgType;
    //任务推送(任务类型)
    private String msgTypeName;
    //消息标题
    private String msgTitle;
    //消息内容
    private String msgContent;
    //消息状态
    private int msgState;
    //消息模式
    private int msgMode;
    //模块ID
    private String objectId;
    //模块名称
    private String objectName;
    //接收人ID
    private String targetId;
    //接收人名称
    private String targetName;
    //接收人APPID
    private String targetRegistId;
    //逾期未处理（0 已处理为0，未处理为1）
    private int state;
    //推送次数
    private int calls;
    //未读消息
    private int sumRdzt;
    //创建时间
    private String xtLrsj;
    //录入人姓名
    private String xtLrrxm;

    //任务推送连接
    private String rdtzImgUrl;

    public String getXtLrrxm() {
        return xtLrrxm;
    }

    public void setXtLrrxm(String xtLrrxm) {
        this.xtLrrxm = xtLrrxm;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * msgId feeds equals and hashCode, so changing it on a bean already stored in a hash-based
     * collection leaves it filed under the old hash, where lookups no longer find it.
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getRdtzImgUrl() {
        return rdtzImgUrl;
    }

    public void setRdtzImgUrl(String rdtzImgUrl) {
        this.rdtzImgUrl = rdtzImgUrl;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * msgMode, msgState, state and calls are primitive ints, so an unset value reads as 0, which
     * the state field's note defines as handled.
     */
    public int getMsgMode() {
        return msgMode;
    }

    public void setMsgMode(int msgMode) {
        this.msgMode = msgMode;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetRegistId() {
        return targetRegistId;
    }

    public void setTargetRegistId(String targetRegistId) {
        this.targetRegistId = targetRegistId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCalls() {
        return calls;
    }

    public void setCalls(int calls) {
        this.calls = calls;
    }

    public String getXtLrsj() {
        return xtLrsj;
    }

    public void setXtLrsj(String xtLrsj) {
        this.xtLrsj = xtLrsj;
    }

    public int getSumRdzt() {
        return sumRdzt;
    }

    public void setSumRdzt(int sumRdzt) {
        this.sumRdzt = sumRdzt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a plain MsgBean,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        MsgBean msgBean = (MsgBean) o;
        // Objects.equals treats two null ids as equal, so two beans with no msgId set are equal to
        // each other.
        return Objects.equals(msgId, msgBean.msgId);
    }

    @Override
    public int hashCode() {
        // Hashes only msgId to stay consistent with equals; a null id hashes to 31, the same value
        // for every bean without an id.
        return Objects.hash(msgId);
    }

    @Override
    public String toString() {
        // Leaves out msgTitle, sumRdzt, xtLrrxm and rdtzImgUrl, and prints msgContent in full, so
        // log output can be long.
        return "MsgBean{" +
                "msgId='" + msgId + '\'' +
                ", msgMode=" + msgMode +
                ", msgType='" + msgType + '\'' +
                ", msgTypeName='" + msgTypeName + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgState=" + msgState +
                ", objectId='" + objectId + '\'' +
                ", objectName='" + objectName + '\'' +
                ", targetId='" + targetId + '\'' +
                ", targetName='" + targetName + '\'' +
                ", targetRegistId='" + targetRegistId + '\'' +
                ", state=" + state +
                ", calls=" + calls +
                ", xtLrsj='" + xtLrsj + '\'' +
                '}';
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }
}
