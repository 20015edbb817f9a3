/*
 * Holds the relative request paths that callers pass to Task, in three groups: a few fixed paths,
 * resource prefixes that each end in a slash, and endpoints built by joining the automatic/
 * prefix, a resource prefix and an action name. The Api4 classes in this package build their own
 * paths from these same prefixes. Because the concatenations are not compile-time constants, each
 * path is computed once, when its class is initialized, from the prefix values at that moment.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api {


    public static final String LOGIN = "login";

    public static final String SWITCH_PROJECT = "switchProject";

    public static final String GET_OWNER_RES = "auth/users/getOwnerRes";

    public static final String UPLOAD_URL = "file/upload";

    /**
     * Unlike most paths here, this one and CONFIRM_VERIFY_CODE begin with a slash.
     */
    public static final String VERIFY_CODE = "/openApi/qcloud/sms/verifyCode";

    public static final String CONFIRM_VERIFY_CODE = "/openApi/qcloud/sms/confirmVerifyCode";

    public static final String RP_BASIC_GET_VERIFY_TOKEN = "openApi/aliyun/rpBasic/getVerifyToken";
    public static final String RP_BASIC_GET_STATUS = "openApi/aliyun/rpBasic/getStatus";
    public static final String GET_YS7_ACCESSTOKEN = "Ys7/getAccessToken";

    /**
     * The only entry that is a complete http URL rather than a relative path.
     */
    public static final String REQUEST_WEATHER = "http://wthrcdn.etouch.cn/weather_mini";

    /**
     * Each prefix ends in a slash so that prefix + action forms a path segment, e.g. car +
     * "createCar" gives car/createCar. These fields are not final and can be reassigned, but every
     * path already built from them keeps the value captured when its class was initialized.
     */
    public static String area  = "area/";
    public static String automatic  = "automatic/";
    public static String canteen  = "canteen/";
    public static String car  = "car/";
    public static String carRecord  = "carRecord/";
    public static String company  = "company/";
    public static String dept  = "dept/";
    public static String device  = "device/";
    public static String deviceRecord  = "deviceRecord/";
    public static String deviceRule  = "deviceRule/";
    public static String deviceRuleInfo  = "deviceRuleInfo/";
    public static String dict  = "dict/";
    public static String docLog  = "docLog/";
    public static String docReview  = "docReview/";
    public static String document  = "document/";
    public static String driver  = "driver/";
    public static String examination  = "examination/";
    public static String file  = "file/";
    public static String fuel  = "fuel/";
    public static String record  = "record/";
    public static String flowLog  = "flowLog/";
    public static String joinTranning  = "joinTranning/";
    public static String member  = "member/";
    public static String moneycard  = "moneycard/";
    public static String msgRecord  = "msgRecord/";
    public static String order  = "order/";
    /**
     * The field name differs from the path: order_member holds orderMember/.
     */
    public static String order_member  = "orderMember/";
    /**
     * place already carries the auth/ segment, so paths built on it start with auth/place/ and
     * have no automatic/ in front.
     */
    public static String place  = "auth/place/";
    public static String project  = "project/";
    public static String sign  = "sign/";
    public static String signLog  = "signLog/";
    public static String signRule  = "signRule/";
    public static String team  = "team/";
    public static String trainning  = "trainning/";
    public static String trainningAdmin  = "trainningAdmin/";
    public static String trainningBatch  = "trainningBatch/";
    public static String trainningBatchMember  = "trainningBatchMember/";
    public static String users  = "users/";
    public static String work  = "work/";
    public static String worker  = "worker/";



    /**
     * Java runs these initializers in declaration order, after the prefix fields above, so they
     * see the prefix values. Moving one above a prefix it uses would make that prefix read as
     * null, and the path would start with "null". Example: automatic + signLog + "createSign"
     * gives automatic/signLog/createSign.
     */
    public static final String QUERY_DICT_ITEM_LIST = automatic + "dict_item/queryDictItemList";
    public static final String CREATE_SIGN = automatic + signLog + "createSign";
    public static final String QUERY_SIGN = automatic + signLog + "querySign";
    public static final String QUERY_SIGN_LOG = automatic + signLog + "querySignLog";
    /**
     * Unlike its neighbours this path is not final, so its value can be replaced at runtime.
     */
    public static String QUERY_SIGN_REPORT  = automatic + sign + "querySignReport";
    public static final String QUERY_MEMBER_MONTH_RECORD = automatic + sign + "queryMemberMonthRecord";
    public static final String QUERY_SIGN_DETAIL_REPORT = automatic + sign + "querySignDetailReport";
    public static final String QUERY_ALL_MSG_RECORD = automatic + msgRecord + "queryAllMsgRecord";
    public static final String QUERY_MSG_RECORD_BY_ID = automatic + msgRecord + "queryMsgRecordById";
    public static final String INSERT_RDTZ_RECORD = automatic + msgRecord + "insertRdtzRecord";
    public static final String COUNT_RDTZ_BY_SELF_ID = automatic + msgRecord + "countRdtzBySelfId";
    public static final String DELETE_MSG_RECORD = automatic + msgRecord + "deleteMsgRecord";



}
