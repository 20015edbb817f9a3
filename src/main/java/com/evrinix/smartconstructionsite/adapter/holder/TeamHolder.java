/*
 * Binds one team row by showing the DepartMent's name in tv_name. convert reads nothing else from
 * the bean, and the holder keeps no state between binds apart from the activity given to its
 * constructor.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class TeamHolder extends BaseViewHolder<DepartMent> {
    public static final int layoutResId = R.layout.item_team;
    private BaseActivity mActivity;
    public TeamHolder(BaseActivity activity, View view, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(view, onItemAdapterClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, DepartMent departMent) {
        TextView tv_name = getView(R.id.tv_name);
        tv_name.setText(departMent.getName());
    }
}
