/*
 * Places a canteen order: the member list is serialised to one JSON string, the ten other strings
 * are copied into mParam under their own names, and the task targets Api4Order.CREATE_ORDER.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

import java.util.List;

/**
 * 创建订单
 */

public class CreateOrderTask extends HttpTask<Object> {

    public CreateOrderTask(LifecycleProvider provider, List<UserBean> members, String ctnId, String dinerId, String dinerTel, String areaId, String specificAddress, String deliveryType, String mealPeriod, String orderType, String ycsj, String orderNum) {
        super(provider);
        // fastjson's JSON.toJSONString turns the List<UserBean> into JSON array text, so two
        // members become "[{...},{...}]" and mParam holds members as one string value rather than
        // as a list.
        String strMember = JSON.toJSONString(members);
        mParam.put("members", strMember);
        // All remaining fields, including ycsj and orderNum, are plain strings put without
        // validation.
        mParam.put("ctnId", ctnId);
        mParam.put("dinerId", dinerId);
        mParam.put("dinerTel", dinerTel);
        mParam.put("areaId", areaId);
        mParam.put("specificAddress", specificAddress);
        mParam.put("deliveryType", deliveryType);
        mParam.put("mealPeriod", mealPeriod);
        mParam.put("orderType", orderType);
        mParam.put("ycsj", ycsj);
        mParam.put("orderNum", orderNum);
    }

    @Override
    protected String getPathUrl() {
        return Api4Order.CREATE_ORDER;
    }
}
