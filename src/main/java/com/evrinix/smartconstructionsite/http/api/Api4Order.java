/*
 * Canteen order endpoints, all behind automatic/. Four list queries differ only in how they group
 * orders: by canteen, by meal period, by area, or not at all. The other actions create orders and
 * update their state or delivery details.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Order {

    public static final String QUERY_CANTEEN_ORDER_LIST_FOR_CANTEEN = Api.automatic  + Api.order +  "queryCanteenOrderListForCanteen";

    public static final String QUERY_CANTEEN_ORDER_LIST_FOR_MEALPERIOD = Api.automatic  + Api.order +  "queryCanteenOrderListForMealPeriod";

    public static final String QUERY_CANTEEN_ORDER_LIST_FOR_AREA = Api.automatic  + Api.order +  "queryCanteenOrderListForArea";

    public static final String QUERY_CANTEEN_ORDER_LIST = Api.automatic  + Api.order +  "queryCanteenOrderList";

    /**
     * The order detail comes from the orderMember/ prefix (field Api.order_member), not order/:
     * automatic/orderMember/queryCanteenOrderDetail.
     */
    public static final String QUERY_CANTEEN_ORDER_DETAIL = Api.automatic  + Api.order_member +  "queryCanteenOrderDetail";

    public static final String CREATE_ORDER = Api.automatic  + Api.order + "createOrder";

    public static final String UPDATE_ORDER_STATE = Api.automatic  + Api.order + "updateOrderState";

    public static final String QUERY_CANTEEN_ORDER_BY_STATE = Api.automatic  + Api.order + "queryCanteenOrderByState";

    public static final String UPDATE_ORDER_SEND_INFO = Api.automatic  + Api.order + "updateOrderSendInfo";


}
