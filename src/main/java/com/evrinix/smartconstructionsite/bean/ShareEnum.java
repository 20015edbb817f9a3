package com.evrinix.smartconstructionsite.bean;

/**
 * Share targets; getName is the platform name the share service is asked for.
 */
public enum ShareEnum {
    /**
     * Each name must match the share service's platform name exactly, or the platform lookup finds
     * nothing.
     */
    QQ("QQ"),
    Wechat("Wechat"),
    WechatMoments("WechatMoments");

    private final String name;

    ShareEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
