/*
 * Request codes that tag screens opened for a result, so the caller can tell which one returned.
 * The first five use five-digit values from 10000 to 10004, and the rest run from 1005 to 1020.
 * All values are distinct.
 */
package com.evrinix.smartconstructionsite.constance;

public class RequestCode {
    public static final int LOGIN = 10000;//登录
    public static final int EDIT = 10001;
    public static final int DICT_SELECT = 10002;//传输字典
    public static final int SELECT_FILE = 10003;//选择传输文件
    public static final int SCAN = 10004;//扫一扫
    /**
     * A separate four-digit run starts here, so new codes must avoid both ranges and the literal 1
     * that AppConfig.indexClick uses.
     */
    public static final int REQUESTCODE_FM = 1005;//选择文件，修改头像
    public static final int REQUESTCODE_ZM = 1006;//选择照片，修改头像
    public static final int JCKH_SFYZ = 1007;//检查考核——身份验证
    public static final int JCKH_JKTJ = 1008;//检查考核——健康体检
    public static final int JCKH_XCPX = 1009;//检查考核——现场培训
    public static final int JCKH_KSKS = 1010;//检查考核——考试考核
    public static final int SELECT_BASE_BEAN = 1011;//选择BaseBean
    public static final int SET_LOCATION = 1012;//电子围栏选择位置
    public static final int SIGN = 1013;//电子围栏签到
    public static final int JS_SELECT_PIC = 1014;//单机版选择图片
    public static final int REFRESH_CARS = 1015;//选择车辆之后刷新车辆列表
    public static final int DEVICE_SIGN = 1016;//设备签到
    public static final int DEVICE_RULE_ADD = 1017;//添加巡检计划规则
    public static final int SELECT_DEVICES = 1018;//选择设备
    public static final int GUIDE_FINISH = 1019;
    public static final int SEARCH_MAP = 1020;//点击搜索的时候
}
