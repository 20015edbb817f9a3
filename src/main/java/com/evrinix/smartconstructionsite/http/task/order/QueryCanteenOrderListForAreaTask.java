/*
 * Lists CanTeenWithAreaBean items for one ycsj, canteen id and meal period: mIsList is set, the
 * three strings go into mParam, and the path is Api4Order.QUERY_CANTEEN_ORDER_LIST_FOR_AREA.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenWithAreaBean;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

/**
 * 按区域查询预订单
 */

public class QueryCanteenOrderListForAreaTask extends HttpTask<CanTeenWithAreaBean> {
    public QueryCanteenOrderListForAreaTask(LifecycleProvider provider, String ycsj, String ctnId, String mealPeriod) {
        super(provider);
        mIsList = true;
        mParam.put("ycsj", ycsj);
        mParam.put("ctnId", ctnId);
        // mealPeriod is a String here, while QueryCanteenOrderByStateTask takes the same key as an
        // Integer.
        mParam.put("mealPeriod", mealPeriod);
    }

    @Override
    protected String getPathUrl() {
        return Api4Order.QUERY_CANTEEN_ORDER_LIST_FOR_AREA;
    }
}
