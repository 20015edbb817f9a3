/*
 * Holds the route path strings for the app's Activity screens as public static final constants,
 * one per screen, grouped by feature with Chinese notes above each. Every value is "/main/"
 * followed by the constant's own name; for example, MsgListActivity is "/main/MsgListActivity", so
 * all paths share the single first segment "main". Field names within one class must differ, so
 * this pattern also keeps every path distinct. The class has no methods and no state; callers only
 * read the constants.
 */
package com.evrinix.smartconstructionsite.router;

/**
 * Each field is a String constant initialised with a literal, so the compiler copies its value
 * into every class that reads it. This also lets the constants serve as annotation values or
 * switch labels. After a value changes, the classes using it must be recompiled, or they keep the
 * old string. When adding a screen, keep the "/main/" plus name pattern so paths stay unique and
 * predictable. Some notes repeat, such as 公司统计 扇形图 for both CompanyWorkPieActivity and
 * CompanyWorkUserPieActivity, so the constant name, not the note, tells entries apart.
 */
public class MainRouter {
    //主界面模块
    public static final String MainActivity = "/main/MainActivity";
    //登陆界面
    public static final String LoginActivity = "/main/LoginActivity";
    //忘记密码
    public static final String ForgetActivity = "/main/ForgetActivity";
    //游客界面
    public static final String TouristActivity = "/main/TouristActivity";
    //展示基本信息通用界面
    public static final String EditItemActivity = "/main/EditItemActivity";
    //选择条目通用界面
    public static final String SelectItemActivity = "/main/SelectItemActivity";
    //选择地区
    public static final String SelectAreaActivity = "/main/SelectAreaActivity";
    //选择所属工区
    public static final String SelectGongquActivity = "/main/SelectGongquActivity";
    //选择所属部门
    public static final String SelectDepartMentActivity = "/main/SelectDepartMentActivity";
    //部门主管
    public static final String SelectDepartMentDirectorActivity = "/main/SelectDepartMentDirectorActivity";
    //上级部门
    public static final String SelectSuperDepartMentActivity = "/main/SelectSuperDepartMentActivity";
    //部门管理--列表信息
    public static final String DepartMentMainActivity = "/main/DepartMentMainActivity";
    //部门管理--新增、修改高级设置
    public static final String DepartMentSettingActivity = "/main/DepartMentSettingActivity";
    //部门管理-新增
    public static final String DepartMentAddActivity = "/main/DepartMentAddActivity";
    //组织架构管理
    public static final String OrganizationalStructureManagerActivity = "/main/OrganizationalStructureManagerActivity";
    //选择所属班组
    public static final String SelectTeamActivity = "/main/SelectTeamActivity";
    //班组负责人
    public static final String SelectTeamDirectorActivity = "/main/SelectTeamDirectorActivity";
    //工作任务列表
    public static final String WorkAreaListActivity = "/main/WorkAreaListActivity";
    //添加工作任务、编辑工作任务
    public static final String CreateTrainningActivity = "/main/CreateTrainningActivity";
    //工作任务详情
    public static final String TrainningDetailActivity = "/main/TrainningDetailActivity";
    //项目管理-项目主页
    public static final String TrainningIndexActivity = "/main/TrainningIndexActivity";
    //项目管理-项目列表
    public static final String TrainningManageActivity = "/main/TrainningManageActivity";
    //人员评价详情人员信息 编辑
    public static final String WorkerBasicInfoEditActivity = "/main/WorkerBasicInfoEditActivity";
    //项目列表
    public static final String ProjectListActivity = "/main/ProjectListActivity";
    //点名签到列表
    public static final String WorkAreaUserListActivity = "/main/WorkAreaUserListActivity";
    //人员详情
    public static final String WorkerDetailActivity = "/main/WorkerDetailActivity";
    //人员管理-用户基本信息/新增用户基本信息 编辑
    public static final String UserBasicInfoEditActivity = "/main/UserBasicInfoEditActivity";
    //用户详情
    public static final String UserDetailActivity = "/main/UserDetailActivity";
    //消息列表
    public static final String MsgListActivity = "/main/MsgListActivity";
    //新建班组、编辑班组信息
    public static final String TeamListActivity = "/main/TeamListActivity";
    //文件选择
    public static final String FileSelectActivity = "/main/FileSelectActivity";
    //地图选址
    public static final String SearchMapActivity = "/main/SearchMapActivity";
    //二维码远视扫描界面
    public static final String ScanActivity = "/main/ScanActivity";
    //高德导航
    public static final String NaviAmapActivity = "/main/NaviAmapActivity";
    //人员详情-检测情况图表
    public static final String WorkerJcqkChartActivity = "/main/WorkerJcqkChartActivity";
    //人员详情-今日惩戒提醒
    public static final String WorkerDayTipActivity = "/main/WorkerDayTipActivity";
    //人员详情-考核情况图表
    public static final String WorkerJckhChartActivity = "/main/WorkerJckhChartActivity";
    //单位用户搜索
    public static final String UserSearchActivity = "/main/UserSearchActivity";
    //联系人编辑
    public static final String ContactsEditActivity = "/main/ContactsEditActivity";
    //工作日志列表
    public static final String GzrzListActivity = "/main/GzrzListActivity";
    //工作日志创建、编辑
    public static final String WorkLogCreateActivity = "/main/WorkLogCreateActivity";
    //选择字典
    public static final String DictSelectActivity = "/main/DictSelectActivity";
    //公司统计 扇形图
    public static final String CompanyWorkPieActivity = "/main/CompanyWorkPieActivity";
    //项目统计 扇形图
    public static final String ProjectUserPieActivity = "/main/ProjectUserPieActivity";
    //公司统计 扇形图
    public static final String CompanyWorkUserPieActivity = "/main/CompanyWorkUserPieActivity";
    //编辑公司信息
    public static final String CompanyEditActivity = "/main/CompanyEditActivity";
    //公司信息
    public static final String CompanyDetailActivity = "/main/CompanyDetailActivity";
    //公司首页信息
    public static final String CompanyMyActivity = "/main/CompanyMyActivity";
    //编辑公司首页信息
    public static final String CompanyEditIndexActivity = "/main/CompanyEditIndexActivity";
    //平滑移动
    public static final String SmoothMoveActivity = "/main/SmoothMoveActivity";
    //考核汇总图表
    public static final String CompanyJcqkChartActivity = "/main/CompanyJcqkChartActivity";
    //教育记录列表
    public static final String JyjlActivity = "/main/JyjlActivity";
    //教育记录新增、编辑
    public static final String JyjlEditActivity = "/main/JyjlEditActivity";
    //检查记录列表
    public static final String JcjlActivity = "/main/JcjlActivity";
    //检查记录新建、编辑
    public static final String JcjlEditActivity = "/main/JcjlEditActivity";
    //奖惩记录新建、编辑
    public static final String JckhRecordActivity = "/main/JckhRecordActivity";
    //考核考试
    public static final String JckhKsksActivity = "/main/JckhKsksActivity";
    //安全培训列表
    public static final String QypxActivity = "/main/QypxActivity";
    //新建、编辑安全培训
    public static final String QypxEditActivity = "/main/QypxEditActivity";
    //编辑个人惩戒信息
    public static final String UserDetaiEditIndexActivity = "/main/UserDetaiEditIndexActivity";
    //二维码识别确认页面
    public static final String JckhQrActivity = "/main/JckhQrActivity";
    //安全考核页面我的奖惩界面入口
    public static final String JckhListActivity = "/main/JckhListActivity";
    //安全考核页面，安全考核结果
    public static final String JckhResultActivity = "/main/JckhResultActivity";
    //安全考核补课页面
    public static final String JckhXcpxActivity = "/main/JckhXcpxActivity";
    //安全考核添加罚款
    public static final String AddJckhActivity = "/main/AddJckhActivity";
    //安全考核确认是否已阅界面
    public static final String JckhSfyzActivity = "/main/JckhSfyzActivity";
    //安全考核提交证据页面
    public static final String JckhJktiCommitActivity = "/main/JckhJktiCommitActivity";
    //安全考核提交证据界面确认是否已阅页面
    public static final String JckhSfyzCommitActivity = "/main/JckhSfyzCommitActivity";
    //新建、编辑奖惩条例
    public static final String XgzmEditActivity = "/main/XgzmEditActivity";
    //奖惩条例列表
    public static final String XgzmActivity = "/main/XgzmActivity";
    /**
     * JckhJktjActivity has no note of its own and sits right after the Xgzm entries. Its name and
     * path differ by one letter from JckhJktiCommitActivity above ("Jktj" against "Jkti"), and the
     * two are separate routes, so callers must pick the exact constant. Its value keeps the
     * "/main/" plus name pattern.
     */
    public static final String JckhJktjActivity = "/main/JckhJktjActivity";
    //新建、编辑资格证书
    public static final String ZgzsEditActivity = "/main/ZgzsEditActivity";
    //资格证书列表
    public static final String ZgzsActivity = "/main/ZgzsActivity";
    //新建、编辑工升会记记录
    public static final String GshjjljEditActivity = "/main/GshjjljEditActivity";
    //新建、编辑整改通知单
    public static final String GsyjEditActivity = "/main/GsyjEditActivity";
    //新建、编辑限期整改通知
    public static final String GsxgzmEditActivity = "/main/GsxgzmEditActivity";
    //工种记录
    public static final String GzjlEditActivity = "/main/GzjlEditActivity";
    //日常、检查、验工记录
    public static final String RecordListActivity = "/main/RecordListActivity";
    //签到记录列表
    public static final String SignRecordListActivity = "/main/SignRecordListActivity";
    /**
     * CreateRdtzActivity also has no note. It shares the Rdtz part of its name with
     * RdtzDetailActivity a few entries below, whose note reads 日常记录, and it sits after
     * RecordListActivity and SignRecordListActivity. Its path is "/main/CreateRdtzActivity",
     * following the same rule as every other constant.
     */
    public static final String CreateRdtzActivity = "/main/CreateRdtzActivity";
    //加载PDF
    public static final String PDFActivity = "/main/PDFActivity";
    //服务公司列表
    public static final String ServiceCompanyListActivity = "/main/ServiceCompanyListActivity";
    //日常记录
    public static final String RdtzDetailActivity = "/main/RdtzDetailActivity";
    //设备类型列表
    public static final String EquipmentManagerActivity = "/main/EquipmentManagerActivity";
    //记录导出
    public static final String RecordExcelActivity = "/main/RecordExcelActivity";
    //检查记录表
    public static final String RecordTableActivity = "/main/RecordTableActivity";
    //展示图片
    public static final String ProjectAllPicActivity = "/main/ProjectAllPicActivity";
    //班周登记表
    public static final String BzzTableActivity = "/main/BzzTableActivity";
    //信息栏，首页table
    public static final String InfoIndexListActivity = "/main/InfoIndexListActivity";
    //所有信息栏
    public static final String InfoListActivity = "/main/InfoListActivity";
    //添加信息
    public static final String InfoAddActivity = "/main/InfoAddActivity";
    //信息详情
    public static final String InfoDetailActivity = "/main/InfoDetailActivity";
    /**
     * The four Zt routes carry no notes. They repeat the suffix set of the Info group just above
     * (IndexList, List, Add and Detail), each under its own Zt name. So ZtIndexListActivity maps
     * to "/main/ZtIndexListActivity" and never shares a path with InfoIndexListActivity.
     */
    public static final String ZtIndexListActivity = "/main/ZtIndexListActivity";
    /**
     * ZtListActivity differs from ZtIndexListActivity only by the missing "Index" part, giving
     * "/main/ZtListActivity"; keep the two apart when navigating.
     */
    public static final String ZtListActivity = "/main/ZtListActivity";
    /**
     * ZtAddActivity resolves to "/main/ZtAddActivity", in the same position that InfoAddActivity
     * holds in the Info group.
     */
    public static final String ZtAddActivity = "/main/ZtAddActivity";
    /**
     * ZtDetailActivity, "/main/ZtDetailActivity", closes the Zt group; the 巡更 entries start next
     * with SignSettingActivity.
     */
    public static final String ZtDetailActivity = "/main/ZtDetailActivity";
    //巡更界面
    public static final String SignSettingActivity = "/main/SignSettingActivity";
    //巡更数据分析界面
    public static final String SignRuleListActivity = "/main/SignRuleListActivity";
    //巡更数据分析饼图界面
    public static final String SignCompanyPieActivity = "/main/SignCompanyPieActivity";
    //巡更数据分析饼图界面
    public static final String SignUserPieActivity = "/main/SignUserPieActivity";
    //扫码地图跳转
    public static final String SignLocationActivity = "/main/SignLocationActivity";
    //巡更周期列表
    public static final String DeviceSignListActivity = "/main/DeviceSignListActivity";
    //巡更周期编辑
    public static final String DeviceSignSettingActivity = "/main/DeviceSignSettingActivity";
    //设备列表
    public static final String DeviceRuleDevicesActivity = "/main/DeviceRuleDevicesActivity";
    //设备记录分析
    public static final String DevicePieActivity = "/main/DevicePieActivity";
    //设备在状态
    public static final String DeviceStateActivity = "/main/DeviceStateActivity";
    //设备在地图上位置
    public static final String DeviceMapActivity = "/main/DeviceMapActivity";
    //添加回复
    public static final String ApprovalActivity = "/main/ApprovalActivity";
    //添加审批
    public static final String ApplyStartActivity = "/main/ApplyStartActivity";
    //车辆列表
    public static final String CarListActivity = "/main/CarListActivity";
    //车辆添加、编辑
    public static final String CarEditActivity = "/main/CarEditActivity";
    //车辆详情
    public static final String CarDetailActivity = "/main/CarDetailActivity";
    //车辆位置记录
    public static final String CarLocationRecordActivity = "/main/CarLocationRecordActivity";
    //车辆加油签字
    public static final String CarFuelSignActivity = "/main/CarFuelSignActivity";
    //摄像头列表
    public static final String EZCameraListActivity = "/main/EZCameraListActivity";
    //点餐
    public static final String OrderFoodActivity = "/main/OrderFoodActivity";
    //食堂订单
    public static final String CanTeenListOrderActivity = "/main/CanTeenListOrderActivity";
    //食堂订单详情
    public static final String CanTeenOrderDetailActivity = "/main/CanTeenOrderDetailActivity";
    //食堂首页
    public static final String CanTeenActivity = "/main/CanTeenActivity";
    //食堂设置
    public static final String CanTeenSettingActivity = "/main/CanTeenSettingActivity";
    //食堂列表
    public static final String CanTeenListActivity = "/main/CanTeenListActivity";
    //用户首页点击更多跳转的页面
    public static final String IndexButtonMoreActivity = "/main/IndexButtonMoreActivity";
}
