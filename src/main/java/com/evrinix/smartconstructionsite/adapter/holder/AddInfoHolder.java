/*
 * A holder for the item_add_info layout whose convert binds nothing from its item, so the row
 * always shows just the layout's static content.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.AddInfoBean;

public class AddInfoHolder extends BaseViewHolder<AddInfoBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_add_info;

    public AddInfoHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
    }

    /**
     * Left empty, so nothing in the view changes when it is rebound.
     */
    @Override
    public void convert(final int position, final AddInfoBean item) {
    }
}
