/*
 * Queries a list of CanTeenListOrderBean filtered by seven criteria: the constructor sets mIsList
 * and puts each argument into mParam, and getPathUrl returns
 * Api4Order.QUERY_CANTEEN_ORDER_BY_STATE.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenListOrderBean;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

/**
 * 根据订单状态查询食堂订单列表
 */

public class QueryCanteenOrderByStateTask extends HttpTask<CanTeenListOrderBean> {

    public QueryCanteenOrderByStateTask(LifecycleProvider provider, String ycsj, Integer orderType, Integer deliveryType, Integer mealPeriod, String ctnId, String areaId,String dinerId) {
        super(provider);
        mIsList = true;
        mParam.put("ycsj", ycsj);
        // orderType, deliveryType and mealPeriod are boxed Integer, so callers can pass null.
        // Unlike QueryCanteenOrderListTask there is no -1 sentinel, and every key is put whatever
        // its value.
        mParam.put("orderType", orderType);
        mParam.put("deliveryType", deliveryType);
        mParam.put("mealPeriod", mealPeriod);
        mParam.put("ctnId", ctnId);
        mParam.put("areaId", areaId);
        mParam.put("dinerId",dinerId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Order.QUERY_CANTEEN_ORDER_BY_STATE;
    }
}
