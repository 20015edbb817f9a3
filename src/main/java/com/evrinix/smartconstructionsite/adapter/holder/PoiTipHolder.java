/*
 * Binds one PoiTipBean to a row showing its name and, when one is present, its address.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.PoiTipBean;

public class PoiTipHolder extends BaseViewHolder<PoiTipBean> {
    public static final int layoutResId = R.layout.item_poi_tip;


    public PoiTipHolder(Context activity, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
    }

    @Override
    public void convert(int position, PoiTipBean bean) {

        setText(R.id.tv_name, bean.getName());
        String addr = bean.getAddress();

        TextView tvAddr = getView(R.id.tv_addr);
        // An empty address collapses tv_addr with GONE, so the row shrinks to the name alone. The
        // VISIBLE branch is needed because a recycled row may have been hidden by an earlier bind.
        if (StringUtil.isEmpty(addr)) {
            tvAddr.setVisibility(View.GONE);
        } else {
            tvAddr.setVisibility(View.VISIBLE);
            tvAddr.setText(addr);
        }
    }

}
