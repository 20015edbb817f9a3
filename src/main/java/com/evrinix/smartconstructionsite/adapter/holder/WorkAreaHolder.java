/*
 * Binds one DepartMent into a row inflated from the item_work_area layout by writing its name into
 * tv_name; the adapter inflates layoutResId and passes in the view and click listener.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class WorkAreaHolder extends BaseViewHolder<DepartMent> {
    public static final int layoutResId = R.layout.item_work_area;
    private BaseActivity mActivity;

    public WorkAreaHolder(BaseActivity mActivity, View itemView,OnItemAdapterClickListener adapterClickListener) {
        super(itemView,adapterClickListener);
        this.mActivity = mActivity;
    }

    @Override
    public void convert(int position, DepartMent item) {
        TextView tvName = getView(R.id.tv_name);
        // The name is written on every bind, so a reused row only ever shows the current item's
        // name.
        tvName.setText(item.getName());
    }
}
