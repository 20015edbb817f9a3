package com.dalvato.library.bean;

/**
 * 网络连接类型
 */
public enum NetworkType {
    /**
     * 无网络
     */
    NETWORK_NO,
    /**
     * wifi
     */
    NETWORK_WIFI,
    /**
     * 移动网络（wifi 以外的连接）
     */
    NETWORK_MOBILE
}
