/*
 * Binds one row of the training list by copying four strings from the TranningListBean into text
 * views: the name, getFzrName, the training address and getShowTime.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.TranningListBean;

public class TrainningListHolder extends BaseViewHolder<TranningListBean> {
    public static final int layoutResId = R.layout.item_trainning_list;
    private BaseActivity mActivity;
    public TrainningListHolder(BaseActivity activity, View view, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(view, onItemAdapterClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, TranningListBean tranningListBean) {
        TextView tv_name = getView(R.id.tv_name);
        TextView tv_fzr_name = getView(R.id.tv_fzr_name);
        TextView tv_addr = getView(R.id.tv_addr);
        TextView tv_time = getView(R.id.tv_time);
        tv_name.setText(tranningListBean.getName());
        tv_fzr_name.setText(tranningListBean.getFzrName());
        tv_addr.setText(tranningListBean.getTraAddr());
        // The time arrives preformatted from getShowTime, and the holder does no date formatting
        // of its own.
        tv_time.setText(tranningListBean.getShowTime());
    }
}
