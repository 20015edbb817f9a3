package com.evrinix.smartconstructionsite.bean;

/**
 * Role keys; each comment gives the role the constant stands for.
 */
public enum PlaceLabel {//地点说明
    BMZG,//部门主管
    BZZ,//班组长
    LWGSGLY,//劳务公司管理员
    KFSGLY,//开发商管理员
}
