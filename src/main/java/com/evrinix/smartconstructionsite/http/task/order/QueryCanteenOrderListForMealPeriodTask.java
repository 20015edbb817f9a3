/*
 * Lists CanTeenWithMealPeriodBean items for a ycsj and canteen id, setting mIsList and pointing at
 * Api4Order.QUERY_CANTEEN_ORDER_LIST_FOR_MEALPERIOD.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenWithMealPeriodBean;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

/**
 * 按用餐时段查询预订单
 */

public class QueryCanteenOrderListForMealPeriodTask extends HttpTask<CanTeenWithMealPeriodBean> {
    public QueryCanteenOrderListForMealPeriodTask(LifecycleProvider provider, String ycsj, String ctnId) {
        super(provider);
        mIsList = true;
        mParam.put("ycsj", ycsj);
        mParam.put("ctnId", ctnId);
    }

    /**
     * The parameters match QueryCanteenOrderListForCanteenTask exactly, so this returned constant
     * and the bean type are the only differences between the two requests.
     */
    @Override
    protected String getPathUrl() {
        return Api4Order.QUERY_CANTEEN_ORDER_LIST_FOR_MEALPERIOD;
    }
}
