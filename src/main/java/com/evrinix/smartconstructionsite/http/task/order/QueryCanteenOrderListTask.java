/*
 * Loads a CanTeenOrderBean list filtered by ycsj, canteen, meal period and area, with an optional
 * delivery type; mIsList is set and the path is Api4Order.QUERY_CANTEEN_ORDER_LIST.
 */
package com.evrinix.smartconstructionsite.http.task.order;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.CanTeenOrderBean;
import com.evrinix.smartconstructionsite.http.api.Api4Order;

/**
 * 加载订单列表信息
 */

public class QueryCanteenOrderListTask extends HttpTask<CanTeenOrderBean> {

    public QueryCanteenOrderListTask(LifecycleProvider provider, String ycsj, String ctnId, String mealPeriod, String areaId, int deliveryType) {
        super(provider);
        mIsList = true;
        mParam.put("ycsj", ycsj);
        mParam.put("ctnId", ctnId);
        mParam.put("mealPeriod", mealPeriod);
        mParam.put("areaId", areaId);
        // -1 means no delivery-type filter. A value of -1 leaves the key out of mParam, while 0 or
        // 1 is put as given, and any other negative value is still put.
        if(deliveryType != -1){
            mParam.put("deliveryType", deliveryType);
        }
    }

    @Override
    protected String getPathUrl() {
        return Api4Order.QUERY_CANTEEN_ORDER_LIST;
    }
}
