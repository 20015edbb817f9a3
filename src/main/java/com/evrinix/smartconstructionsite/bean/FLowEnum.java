/*
 * Lists eight flow screens, each with a Chinese title for display and an action string. In every
 * constant as declared, the action equals the constant's own name, so valueOf(getAction()) returns
 * that same constant.
 */
package com.evrinix.smartconstructionsite.bean;

public enum FLowEnum {

    qjsq("请假申请", "qjsq"),
    bxsq("报销申请", "bxsq"),
    qcsq("圈存（充卡）申请", "qcsq"),
    tysq("通用申请", "tysq"),
    wdsq("我的申请", "wdsq"),
    spjl("我的审批", "spjl"),
    createFlow("创建审批", "createFlow"),
    FlowList("审批列表", "FlowList");
    private String title;
    private String action;

    FLowEnum(String title, String action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
