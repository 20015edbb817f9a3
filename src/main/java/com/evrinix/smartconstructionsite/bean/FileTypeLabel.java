/*
 * Pairs each short constant code with a Chinese display label, which getName returns.
 */
package com.evrinix.smartconstructionsite.bean;

public enum FileTypeLabel {

    JSZ("驾驶证"),
    SFZ_FM("身份证反面"),
    SFZ_TX("身份证头像"),
    SFZ_ZM("身份证正面"),
    TX("头像"),
    XGZM("相关证明"),
    GSXGZM("公司相关证明"),
    TJBG("体检报告"),
    JCBZ("奖惩备注"),
    PXBZ("培训备注"),
    ZGZS("资格证书"),
    XMQJF("项目全家福"),
    XMZPQ("项目照片墙"),
    ZL("资料"),
    SBTX("设备头像"),
    XSGJ("行驶轨迹"),
    GZRZ("施工日志"),
    DKZP("打卡照片"),
    RDTZ("热点通知");

    private String name;

    FileTypeLabel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so setName changes the label everywhere that
     * constant is used.
     */
    public void setName(String name) {
        this.name = name;
    }
}
