/*
 * Binds one vehicle row: avatar, three labelled identifier fields, a line of joined driver names,
 * and a more button that shows only when a non-empty resource list is available.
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
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.bean.DriverBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class DeviceListHolder extends BaseViewHolder<DeviceBean> {

    public static final int layoutResId = R.layout.item_device_list;
    /**
     * Source of the resource list that decides whether the more button shows; it is set through
     * setOnResListener before binding.
     */
    public OnResListener mOnResListener;

    public DeviceListHolder(Context mActivity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);

    }


    @Override
    public void convert(int position, DeviceBean item) {

        TextView  tvPhone   = getView(R.id.tv_bh);
        TextView  tvAddr    = getView(R.id.tv_pp);
        TextView  tvCarNo   = getView(R.id.tv_car_no);
        ImageView ivHeader  = getView(R.id.iv_header);
        TextView  tvDirName = getView(R.id.tv_driver);
        GlideAppUtil.loadPrivateUrl(ivHeader, item.getTxUrl(), R.drawable.default_image_circle, true);

        // Each field gets a fixed label in front; a null getter value is joined as the text
        // "null".
        tvPhone.setText("编号:" + item.getBh());
        tvAddr.setText("行驶证编号:" + item.getXszbh());
        tvCarNo.setText("车牌号:" + item.getDeviceNo());
        // With no drivers the line is hidden rather than showing a bare label. Otherwise the
        // driver string is parsed into DriverBean items and their names are joined.
        if (StringUtil.isEmpty(item.getDrivers())) {
            tvDirName.setVisibility(View.GONE);
        } else {
            tvDirName.setVisibility(View.VISIBLE);
            tvDirName.setText("司机：" +
                    Constants.getNames(Constants.parseArray(item.getDrivers(), DriverBean.class)));
        }

        addOnClick(R.id.itv_more);
        // Shown only when a listener is set and its list is non-empty; unlike ContactsHolder, no
        // particular key is required.
        setVisible(R.id.itv_more, mOnResListener == null || StringUtil.isEmpty(mOnResListener.getResList()) ? false : true);
    }


    public void setOnResListener(OnResListener onResListener) {
        mOnResListener = onResListener;
    }
}
