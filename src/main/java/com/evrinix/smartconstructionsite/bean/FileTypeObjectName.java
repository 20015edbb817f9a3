package com.evrinix.smartconstructionsite.bean;

/**
 * <p>
 * 文件对应业务id字段名
 * </p>
 */
public enum FileTypeObjectName {
    /**
     * Constant names are used verbatim as field names, so renaming one changes the string sent or
     * matched.
     */
    gd_member,   //对应人员信息id
    gd_users,   //对应人员信息id
    gd_project,   //对应项目信息id
    gd_document, // 对应文件id
    gd_car,      // 对应车辆信息
    gd_device,  //对应设备id
    gd_car_record, //对应车辆日志
    gd_device_record, //对应设备日志
    gd_sign_log, //对应签到日志
    sys_msg_record, //对应热点通知
    gb_company
}
