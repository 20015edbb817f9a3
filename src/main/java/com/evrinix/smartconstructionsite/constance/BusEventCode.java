/*
 * Integer codes that tag event-bus messages so that receivers can tell them apart. The positive
 * codes run without gaps from 1 to 50. The two logout codes are negative, so all values stay
 * distinct. Any new code needs a value that is not already taken, or receivers would confuse two
 * events.
 */
package com.evrinix.smartconstructionsite.constance;

public class BusEventCode {
    /**
     * The department codes begin the sequence at 1. Selection, change and refresh are separate
     * codes, so each can be handled on its own.
     */
    public static final int DEPARTMENT_CHANGE = 1;
    public static final int DEPARTMENT_SUPER_SELECTED = 2;
    public static final int DEPARTMENT_SUPER_CHANGE = 3;
    public static final int DEPARTMENT_SETTING_CHANGE_ACTIVITY = 4;
    public static final int DEPARTMENT_SELECTE_COMPLETE = 5;
    public static final int DEPARTMENT_SELECTE_CHANGE = 6;
    public static final int DEPARTMENT_SELECTE_REFRESH = 7;
    public static final int DIRECTOR_SELECT_COMPLETE = 8;
    public static final int ADD_DEPARTMENT = 9;
    public static final int ADD_SERVICE_COMPANY = 10;
    public static final int TEAM_SELECT_COMPLETE = 11;
    public static final int AREA_SELECT_COMPLETE = 12;
    public static final int ADD_TEAM = 13;
    public static final int UPDATE_USER = 14;
    public static final int DELETE_CONTACTS = 15;
    public static final int DEPARTMENT_DELETE = 16;
    public static final int TEAM_SETTING = 17;
    public static final int TEAM_DELETE = 18;
    /**
     * Shares its meaning with code 4 but carries a separate value, so activity and fragment
     * receivers can react independently.
     */
    public static final int DEPARTMENT_SETTING_CHANGE_FRAGMENT = 19;
    public static final int DICT_SELECT = 20;
    public static final int JCKH_KSKS_SELECT = 21;
    public static final int JCKH_KSKS_QUESTION = 22;
    public static final int JCKH_KSKS_CHECK = 23;
    public static final int WEATHER = 24;
    public static final int JCKH_SFYZ_CLOSE = 25;
    public static final int JCKH_JKTJ_CLOSE = 26;
    public static final int JCKH_XCPX_CLOSE = 27;
    public static final int JCKH_KSKS_CLOSE = 28;
    /**
     * From here on, the numbering continues the same unbroken run, one value per event.
     */
    public static final int REFRESH_ORDER = 29;  //刷新工单列表
    public static final int REFRESH_INDEX_BUTTON = 30;  //刷新首页自定义按钮
    public static final int CA_GO = 31;
    public static final int CA_LOAD_SUCCESS = 32;
    public static final int CA_SELECT_PIC = 33;
    public static final int CA_UPLOAD = 34;
    public static final int END_LATITUDE = 35;  //结束跟踪时刷新位置
    public static final int CAR_RECORD_SIGN = 36;  //车辆到岗打卡
    public static final int REFRESH_DOCUMENT_LOG = 37;  //刷新文件上传记录
    public static final int SELECT_DOCUMENT = 38;  //选择文件
    public static final int REFRESH_TRANINING = 39;  //刷新培训列表
    public static final int END_TRAINNING = 40;  //结束培训
    public static final int CAR_DEVICE_SIGN = 41;  //设备车辆打卡
    public static final int ADD_DEVICE_MARKER = 42;  //添加机械设备位置标记
    public static final int CHANGE_BUTTOM_BAR = 43;  //切换buttombar
    public static final int CHANGE_PROJECT = 44; //切换工地
    public static final int ZIXUN_LOADSUCCESS = 45; //教培版block数据加载完成
    public static final int ZIXUN_GOBACK = 46; //教培版block点击返回
    public static final int CA_GO_DETAIL = 47;
    public static final int CA_GO_MAIN = 48;
    public static final int ZZJG_RES = 49;  //组织架构选择人员
    public static final int GZRZ_RES = 50;
    /**
     * Negative values keep the two logout events clear of the positive range, so they cannot
     * collide with codes added after 50.
     */
    public static final int LOGOUT = -202;  //退出
    public static final int REFRESH_LOGOUT = -203;  //退出登录
}
