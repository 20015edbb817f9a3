/*
 * Records who delivers an order: orderId and the sender's id, name and phone go into mParam along
 * with a fixed peisong flag, and the path is Api4Order.UPDATE_ORDER_SEND_INFO.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

/**
 * 更改订单配送信息（配送员）
 */

public class UpdateOrderSendInfoTask extends HttpTask<Object> {
    public UpdateOrderSendInfoTask(LifecycleProvider provider, String orderId, String senderId, String senderName, String senderTel) {
        super(provider);
        mParam.put("orderId", orderId);
        mParam.put("senderId", senderId);
        mParam.put("senderTel", senderTel);
        mParam.put("senderName", senderName);
        // peisong is always 1 here, which is the same value UpdateOrderStateTask puts when
        // deliveryType is 0.
        mParam.put("peisong", 1);
    }

    @Override
    protected String getPathUrl() {
        return Api4Order.UPDATE_ORDER_SEND_INFO;
    }
}
