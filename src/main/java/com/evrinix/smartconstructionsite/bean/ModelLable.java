/*
 * Fixed set of module labels; each constant carries a Chinese display name given at construction.
 */
package com.evrinix.smartconstructionsite.bean;

public enum ModelLable {//模块标签
    android_sy("首页"),
    txl("txl"),
    shouye_more("首页更多"),
    android_zlk_zlklb("资料库列表"),
    android_sjyhb_ztlb("专题列表"),
    zzjg("组织架构"),
    nwgs_manage("公司管理"),
    gsgl_gsxq("公司详情"),
    gqgl("工区管理"),
    grzx("个人中心"),
    gongzuo("工作"),
    android_dc_lcgl("流程管理"),
    work_fqsq("发起申请"),
    android_qdsz("签到设置"),
    android_pxgl("培训管理"),
    android_stdd_gl("食堂订单管理"),
    android_stgl_ddxq("订单详情"),
    android_dwgl("队伍管理"),
    android_dwgl_grfb("工人分布"),
    android_kqgl_tjxq("统计详情"),
    android_sgrz("施工日志"),
    android_clgl("车辆管理"),
    android_sbgl("车辆管理"),
    android_sbgl_sblb_cksbxx("车辆管理"),
    sgrz_add("添加日志"),
    ;

    /**
     * Assigned once in the constructor; android_clgl, android_sbgl and android_sbgl_sblb_cksbxx
     * share one display name, so this value cannot map back to a single constant.
     */
    private String modelName;

    ModelLable(String modelName) {
        this.modelName = modelName;
    }
}
