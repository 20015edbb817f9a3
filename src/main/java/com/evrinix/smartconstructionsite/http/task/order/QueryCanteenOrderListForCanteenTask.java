/*
 * Lists CanTeenBean items for one ycsj and canteen id: mIsList is set, both strings go into
 * mParam, and getPathUrl returns Api4Order.QUERY_CANTEEN_ORDER_LIST_FOR_CANTEEN.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

/**
 * 按食堂查询预订单
 */

public class QueryCanteenOrderListForCanteenTask extends HttpTask<CanTeenBean> {
    public QueryCanteenOrderListForCanteenTask(LifecycleProvider provider, String ycsj, String ctnId) {
        super(provider);
        mIsList = true;
        // Puts the same two keys as QueryCanteenOrderListForMealPeriodTask, so only the path and
        // the result type tell the two requests apart.
        mParam.put("ycsj", ycsj);
        mParam.put("ctnId", ctnId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Order.QUERY_CANTEEN_ORDER_LIST_FOR_CANTEEN;
    }
}
