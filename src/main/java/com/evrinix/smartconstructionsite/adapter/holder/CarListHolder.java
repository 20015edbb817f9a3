/*
 * Fills one car row with an avatar loaded through GlideAppUtil, the number, brand and plate, and
 * the driver names parsed from the car's drivers string. A "more" icon is shown only when an
 * OnResListener is attached and returns a non-empty list.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.bean.DriverBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

import java.util.List;

public class CarListHolder extends BaseViewHolder<CarBean> {
    public static final int layoutResId = R.layout.item_car_list;

    /**
     * Optional, attached through setOnResListener and read at each bind, so attaching it later
     * only takes effect on the next bind.
     */
    public OnResListener mOnResListener;

    public CarListHolder(Context context, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
    }

    @Override
    public void convert(int position, CarBean b) {
        TextView tvBh = getView(R.id.tv_bh);
        TextView tvPp = getView(R.id.tv_pp);
        TextView tvDriver = getView(R.id.tv_driver);
        TextView tvCarNo = getView(R.id.tv_car_no);
        ImageView ivHeader = getView(R.id.iv_header);
        GlideAppUtil.loadPrivateUrl(ivHeader, b.getTxUrl(), R.drawable.default_image_circle, new boolean[]{true});

        tvBh.setText("编号:" + b.getBh());
        tvPp.setText("品牌:" + b.getPp());
        tvCarNo.setText("车牌号:" + b.getCarNo());
        // An empty drivers string hides the driver line. Otherwise the string is parsed into
        // DriverBean objects and Constants.getNames builds the displayed text.
        if(StringUtil.isEmpty(b.getDrivers())){
            tvDriver.setVisibility(View.GONE);
        }else {
            tvDriver.setVisibility(View.VISIBLE);
            List<DriverBean> driverBeans = Constants.parseArray(b.getDrivers(), DriverBean.class);
            String names = Constants.getNames(driverBeans);
            tvDriver.setText("司机："+names);
        }

        // The icon is visible only with a listener and a non-empty list, yet its click target is
        // registered in every case.
        setVisible(R.id.itv_more,mOnResListener != null && !StringUtil.isEmpty(mOnResListener.getResList()));
        addOnClick(R.id.itv_more);
    }

    public void setOnResListener(OnResListener onResListener) {
        this.mOnResListener = onResListener;
    }
}
