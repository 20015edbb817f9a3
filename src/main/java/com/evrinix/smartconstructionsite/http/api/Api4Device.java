/*
 * Endpoints for vehicles, machinery, their usage records, money cards, drivers and device rules.
 * Each path joins automatic/ with one of several Api prefixes. A resource and its records use
 * separate prefixes (car/ and carRecord/, device/ and deviceRecord/, deviceRule/ and
 * deviceRuleInfo/), so an action on a record lives under a different segment than an action on its
 * parent.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Device {

    /**
     * Vehicle paths use Api.car, e.g. automatic/car/createCar.
     */
    public static final String CREATE_CAR  = Api.automatic  + Api.car +  "createCar";

    public static final String UPDATE_CAR  = Api.automatic  + Api.car +  "updateCar";

    public static final String QUERY_CAR_LIST  = Api.automatic  + Api.car +  "queryCarList";

    public static final String COUNT_CAR_STATE  = Api.automatic  + Api.car +  "countCarState";

    //根据运行状态查询车辆信息列表
    public static final String QUERY_CAR_BY_STATE  = Api.automatic  + Api.car +  "queryCarByState";

    public static final String QUERY_CAR_BY_ID  = Api.automatic  + Api.car +  "queryCarById";


    public static final String CREATE_DEVICE  = Api.automatic  + Api.device +  "createDevice";

    public static final String UPDATE_DEVICE  = Api.automatic  + Api.device +  "updateDevice";

    //查询机械设备列表（分页查询）
    public static final String QUERY_DEVICE_LIST  = Api.automatic  + Api.device +  "queryDeviceList";

    public static final String COUNT_SBGL  = Api.automatic  + Api.device +  "countSbgl";

    public static final String QUERY_DEVICE_BY_DEVICETYPE  = Api.automatic  + Api.device + "queryDeviceByDeviceType";

    public static final String QUERY_DEVICE_BY_ID  = Api.automatic  + Api.device + "queryDeviceById";

    /**
     * Device records go under deviceRecord/ rather than device/, e.g.
     * automatic/deviceRecord/createDeviceRecord.
     */
    public static final String CREATE_DEVICE_RECORD  = Api.automatic  + Api.deviceRecord +  "createDeviceRecord";

    public static final String QUERY_DEVICE_RECORD_LIST  = Api.automatic  + Api.deviceRecord +  "queryDeviceRecordList";

    public static final String UPDATE_DEVICE_ZDRECORD  = Api.automatic  + Api.deviceRecord +  "updateDeviceZdRecord";


    /**
     * Car records go under carRecord/, e.g. automatic/carRecord/updateCarZdRecord.
     */
    public static final String CREATE_CAR_RECORD  = Api.automatic  + Api.carRecord +  "createCarRecord";

    public static final String UPDATE_CAR_MDD_RECORD  = Api.automatic  + Api.carRecord +  "updateCarMddRecord";

    public static final String UPDATE_CAR_ZD_RECORD  = Api.automatic  + Api.carRecord +  "updateCarZdRecord";

    //查询现车记录列表（分页查询）
    public static final String QUERY_CAR_RECORD_LIST  = Api.automatic  + Api.carRecord +  "queryCarRecordList";

    /**
     * Uses Api.moneycard, whose segment is all lower case:
     * automatic/moneycard/selectMoneyCardByPostId.
     */
    public static final String SELECT_MONEY_CARD_BY_POST_ID  = Api.automatic  + Api.moneycard + "selectMoneyCardByPostId";

    public static final String CREATE_DRIVER = Api.automatic  + Api.driver + "createDriver";

    /**
     * Rules and their items are separate resources: this path goes to deviceRule/ and the next to
     * deviceRuleInfo/, both behind automatic/.
     */
    public static final String CREATE_DEVICE_RULE = Api.automatic  + Api.deviceRule + "createDeviceRule";
    public static final String CREATE_DEVICE_RULE_INFO = Api.automatic  + Api.deviceRuleInfo + "createDeviceRuleInfo";
    public static final String QUERY_DEVICE_RULE_LIST = Api.automatic  + Api.deviceRule + "queryDeviceRuleList";
    public static final String QUERY_DEVICE_RULE_INFO_LIST = Api.automatic  + Api.deviceRuleInfo + "queryDeviceRuleInfoList";

}
