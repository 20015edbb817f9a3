/*
 * Binds a canteen's name into the tv_name text view of item_can_teen.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;

public class CanTeenHolder extends BaseViewHolder<CanTeenBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_can_teen;

    public CanTeenHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
    }

    @Override
    public void convert(final int position, final CanTeenBean item) {
        // Looks up the view and sets its text directly, the same result the base setText gives in
        // the other holders.
        TextView tv_name = (TextView) getView(R.id.tv_name);
        tv_name.setText(item.getName());
    }
}
