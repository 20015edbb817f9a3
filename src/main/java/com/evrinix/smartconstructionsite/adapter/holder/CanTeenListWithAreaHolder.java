/*
 * Fills one area row with the area name and its two order counts, and registers the row's left and
 * right regions as separate click targets.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenWithAreaBean;

public class CanTeenListWithAreaHolder extends BaseViewHolder<CanTeenWithAreaBean> {
    public static final int layoutResId = R.layout.item_can_teen_list_with_area;
    private BaseActivity mActivity;

    public CanTeenListWithAreaHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;
    }

    @Override
    public void convert(int position, CanTeenWithAreaBean b) {
        TextView tvName = getView(R.id.tv_area_name);
        tvName.setText(b.getAreaName());

        TextView tvZq = getView(R.id.tv_zq);
        TextView tvPs = getView(R.id.tv_ps);

        // Counts are truncated to int before formatting, for example 4.0 becomes "4人".
        tvZq.setText(String.format("%d人",(int) b.getZqOrderNum()));
        tvPs.setText(String.format("%d人",(int) b.getPsOrderNum()));

        addOnClick(R.id.view_left, R.id.view_right);
    }
}
