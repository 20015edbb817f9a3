/*
 * Binds one PoiItemBean to a two-line row, writing its title into tv_title and its address into
 * tv_addr through the base holder's setText helper. Visibility is never changed and there are no
 * empty checks, so both lines stay in the layout for every item.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.PoiItemBean;

public class PoiItemHolder extends BaseViewHolder<PoiItemBean> {
    public static final int layoutResId = R.layout.item_poi_item;
    private BaseActivity mActivity;


    public PoiItemHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, PoiItemBean bean) {

        setText(R.id.tv_title, bean.getTitle());
        setText(R.id.tv_addr, bean.getAddr());
    }

}
