/*
 * Shows a diner's name and order count, and registers the itv_add and itv_sub views for click
 * handling by the base holder.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;

public class CanTeenDiningWorkerHolder extends BaseViewHolder<CanTeenDiningUserBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_can_teen_dining_worker;

    public CanTeenDiningWorkerHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
    }

    @Override
    public void convert(final int position, final CanTeenDiningUserBean item) {
        setText(R.id.tv_name, item.getName());
        // The count is turned into text by concatenation, so 0 shows as "0" and is not read as a
        // resource id.
        setText(R.id.tv_count, item.getOrderNum() + "");
        addOnClick(R.id.itv_add, R.id.itv_sub);
    }
}
