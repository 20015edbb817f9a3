package com.dalvato.library.constant;

/**
 * 库的全局常量与服务器地址
 */
public class Constant {

    /** 调试模式：开启日志、ARouter 调试、模拟导航等 */
    public static final boolean DEBUG = true;

    /**
     * 服务器根地址（以 / 结尾），由系统属性 scs.base.url 设置，默认本机 8080 端口的后端
     */
    public static final String BASE_URL = withSlash(System.getProperty("scs.base.url", "http://127.0.0.1:8080/"));

    /** 私有图片地址（服务器相对路径）的前缀，与接口同一服务器 */
    public static final String BASE_PIC_URL = BASE_URL;

    /** 分享结果广播的 action 由 SHARE + action 组成 */
    public static final String SHARE = "com.dalvato.library.share";
    /**
     * Appended to SHARE, e.g. "com.dalvato.library.share" + ".action".
     */
    public static final String action = ".action";

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
