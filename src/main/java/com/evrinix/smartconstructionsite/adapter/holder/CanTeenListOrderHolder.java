/*
 * Fills one canteen order row with the diner, order type, meal period, phone, formatted time,
 * canteen, area, address line and state text. It also shows a sender line only when a sender is
 * assigned. The delivery type chooses both the address wording and the word used inside the state
 * text.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenListOrderBean;

public class CanTeenListOrderHolder extends BaseViewHolder<CanTeenListOrderBean> {
    public static final int layoutResId = R.layout.item_can_teen_order;
    private BaseActivity mActivity;

    public CanTeenListOrderHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;
    }

    @Override
    public void convert(int position, CanTeenListOrderBean b) {
        TextView tvName = getView(R.id.tv_name);
        TextView tvType = getView(R.id.tv_type);
        TextView tvMealPeriodName = getView(R.id.tv_meal_period_name);
        TextView tvPhone = getView(R.id.tv_phone);
        TextView tvSendPhone = getView(R.id.tv_send_phone);
        TextView tvTime = getView(R.id.tv_time);
        TextView tvCanTeen = getView(R.id.tv_can_teen);
        TextView tvArea = getView(R.id.tv_area);
        TextView tvAddr = getView(R.id.tv_addr);
        TextView tvState = getView(R.id.tv_state);

        String dinerName = "订餐人:" + b.getDinerName();
        // The count is appended only when positive, for example 2 gives "订餐人:name(2人)".
        tvName.setText(b.getOrderNum() > 0 ? dinerName +"("+b.getOrderNum()+"人)" : dinerName);
        tvType.setText(b.getOrderTypeName());
        tvMealPeriodName.setText(b.getMealPeriodName());
        tvPhone.setText("订餐人电话:" + b.getDinerMobile());
        // The ycsj value is turned into display text by DateUtil.transferDateStringNyr.
        tvTime.setText(DateUtil.transferDateStringNyr(b.getYcsj()));
        tvCanTeen.setText(b.getCtnName());
        tvArea.setText(b.getAreaName());

        String type;
        // Only delivery type 0 is treated as delivery and shows the specific address; any other
        // value is treated as self pick-up and shows the canteen name as the place.
        if(b.getDeliveryType() == 0){
            type = "配送";
            tvAddr.setText("配送地址："+b.getSpecificAddress());
        }else {
            type = "自取";
            tvAddr.setText("自取地点："+b.getCtnName());
        }

        // States 0 and 1 combine with the chosen word, so state 1 with delivery type 0 reads
        // "已配送". State 2 has fixed text, and any other state leaves the text from an earlier
        // binding.
        switch (b.getOrderState()){
            case 0:
                tvState.setText("暂未"+type);
                break;
            case 1:
                tvState.setText("已"+type);
                break;
            case 2:
                tvState.setText("配送中");
                break;
        }

        // Both phone views are registered as click targets, including the sender view even while
        // it is hidden.
        addOnClick(R.id.tv_phone, R.id.tv_send_phone);

        // The sender line is set to GONE or VISIBLE on every bind, so a recycled row never keeps
        // an earlier order's sender.
        if(StringUtil.isEmpty(b.getSenderId())){
            tvSendPhone.setVisibility(View.GONE);
        }else {
            tvSendPhone.setVisibility(View.VISIBLE);
            tvSendPhone.setText("配送人员:" + b.getSenderName() + " 电话:"+b.getSenderTel());
        }
    }
}
