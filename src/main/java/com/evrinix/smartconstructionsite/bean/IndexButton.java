/*
 * Fixed catalogue of home-screen entries, each holding a display label, an icon key, a route path
 * and an action name. Every entry except button_jcqkh fills path and leaves action empty, and
 * button_jcqkh does the reverse, so code that opens an entry must handle both kinds.
 * IndexButtonBean copies these four values into list items and skips more.
 */
package com.evrinix.smartconstructionsite.bean;

import java.io.Serializable;

/**
 * 首页各个子项枚举
 *
 */
public enum  IndexButton implements Serializable {
    button_xmry("项目人员", "index_tab_xmry", "/main/ProjectUserPieActivity", ""),
    button_txl("通讯录", "index_tab_txl", "/main/DepartMentMainActivity", ""),
    button_dwjf("队伍奖罚", "index_tab_dwjf", "/main/CompanyJcqkChartActivity", ""),
    button_grgrb("工人光荣榜", "index_tab_cygr", "/main/WorkerJcqkChartActivity", ""),
    button_dwgl("队伍管理", "index_tab_xmryfb", "/main/CompanyWorkPieActivity", ""),
    button_dc("订餐", "index_tab_dcgl", "/main/OrderFoodActivity", ""),
    button_stgl("食堂管理", "index_tab_stgl", "/main/CanTeenListOrderActivity", ""),
    /**
     * The only entry with an empty path; it names an action instead of a route.
     */
    button_jcqkh("进场前考核", "index_tab_jcqkh", "", "httpRequestQueryJoinTrainningByUserTask"),
    button_xzkh("新增考核", "index_tab_xzkh", "/main/AddJckhActivity", ""),
    button_khlb("考核列表", "index_tab_khlb", "/main/JckhListActivity", ""),
    button_pxgl("培训管理", "index_tab_pxgl", "/main/TrainningIndexActivity", ""),
    /**
     * This entry and the next three share one route and differ only in label and icon, so the
     * route alone cannot tell them apart.
     */
    button_device_manage("设备管理", "index_tab_sbgl", "/main/CarListActivity", ""),
    button_device_my("我的设备", "index_tab_wdsb", "/main/CarListActivity", ""),
    button_car_manage("车辆管理", "index_tab_clgl", "/main/CarListActivity", ""),
    button_car_my("我的车辆", "index_tab_wdcl", "/main/CarListActivity", ""),
    button_sign_log("签到记录", "index_tab_sign_log", "/main/SignRecordListActivity", ""),
    button_sign_setting("考勤设置", "index_tab_sign", "/main/SignRuleListActivity", ""),
    button_flow_manage("流程管理", "index_tab_flow", "/main/ApplyStartActivity", ""),
    button_work_log("施工日志", "index_tab_gzrz", "/main/GzrzListActivity", ""),
    button_info("资料库", "index_tab_zlk", "/main/InfoIndexListActivity", ""),
    button_collection("我的收藏", "index_tab_sc", "/main/InfoListActivity", ""),
    button_sjyhb("四节一环保", "index_tab_4in1", "/main/ZtIndexListActivity", ""),
    button_msg_create("创建通知", "index_tab_rdtz", "/main/CreateRdtzActivity", ""),
    button_syt("摄像头","index_tab_sxt","/main/EZCameraListActivity",""),
    /**
     * Kept last; IndexButtonBean.getList leaves this entry out of the list it builds.
     */
    more("更多", "index_tab_more", "/main/IndexButtonMoreActivity", "");


    /**
     * Enum serialization writes only the constant name, so neither this value nor the instance
     * fields below travel with a serialized constant.
     */
    private static final long serialVersionUID = -1195111669892719902L;
    private String buttonName;
    private String icon;
    private String path;
    private String action;

    IndexButton(String buttonName, String icon, String path, String action) {
        this.buttonName = buttonName;
        this.icon = icon;
        this.path = path;
        this.action = action;
    }

    public String getButtonName() {
        return buttonName;
    }

    /**
     * Each constant is a single shared instance, so any setter here changes the value that every
     * caller sees for the rest of the process.
     */
    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Lists all four fields; the enum's own toString is not overridden and still returns the
     * constant name.
     */
    public String toValueString() {
        return "IndexButton{" +
                "buttonName='" + buttonName + '\'' +
                ", icon='" + icon + '\'' +
                ", path='" + path + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
