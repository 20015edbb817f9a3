/*
 * Fetches the people on one order as a list of UserBean: mIsList is set, orderId is the only
 * parameter, and the path is Api4Order.QUERY_CANTEEN_ORDER_DETAIL.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

/**
 * 查询订餐人列表
 */

public class QueryCanteenOrderDetailYcrListTask extends HttpTask<UserBean> {
    public QueryCanteenOrderDetailYcrListTask(LifecycleProvider provider,String orderId) {
        super(provider);
        mIsList = true;
        // orderId is put unchecked, so an empty or null id is forwarded as given.
        mParam.put("orderId", orderId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Order.QUERY_CANTEEN_ORDER_DETAIL;
    }
}
