/*
 * Updates an order's delivery state at Api4Order.UPDATE_ORDER_STATE by putting orderId and exactly
 * one of two flags, chosen by deliveryType.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

/**
 * 更改订单配送状态（0：配送，其他：自取）
 */

public class UpdateOrderStateTask extends HttpTask<Object> {
    public UpdateOrderStateTask(LifecycleProvider provider, String orderId, int deliveryType) {
        super(provider);
        mParam.put("orderId", orderId);
        // Only 0 selects peisong=1. Any other value, such as 1 or -1, puts ziqu=1 instead, so the
        // two keys never appear together.
        if (deliveryType == 0) {
            mParam.put("peisong", 1);
        } else {
            mParam.put("ziqu", 1);
        }
    }

    @Override
    protected String getPathUrl() {
        return Api4Order.UPDATE_ORDER_STATE;
    }
}
