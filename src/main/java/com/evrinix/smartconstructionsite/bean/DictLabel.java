/*
 * Lists the dictionary kinds as 27 constants. Each constant's own name serves as the key, and
 * dictName holds its Chinese display text.
 */
package com.evrinix.smartconstructionsite.bean;

public enum DictLabel {
    sys_xb("性别"),
    proj_users_zt("项目人员状态"),
    worker_gz("工人工种"),
    worker_zw("工人职务"),
    xl("学历"),
    zc("职称"),
    users_zw("职务"),
    zzmm("政治面貌"),
    tsgz("是否为特殊工种"),
    place("任职"),
    dcfs("订餐方式"),
    psfs("配送方式"),
    meal_period("用餐时段"),
    fbgz("分部工程"),
    hggys_c("是否为我公司合格供应商"),
    hggys_j("是否为我局合格供应商"),
    yp("油品"),
    engine_status("设备或车辆状态"),
    device_type("设备类型"),
    dkfs("打卡方式"),
    doc_type("资料类型"),
    zt_type("专题类型"),
    doc_xz("资料性质"),
    jfgz("积分规则"),
    ybnsr("一般纳税人"),
    team_zt("班组状态"),
    fbgc("分布工程")
    ;
    private String dictName;

    DictLabel(String dictName) {
        this.dictName = dictName;
    }

    public String getDictName() {
        return dictName;
    }

    /**
     * Each constant exists once per app, so a name set here is seen by every later getDictName
     * call on that constant.
     */
    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
