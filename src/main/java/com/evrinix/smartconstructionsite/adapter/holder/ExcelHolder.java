/*
 * Declares a row holder for BaseBean items that reuses the dictionary row layout; its convert
 * binds nothing, so no view in the row is filled from the item.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.BaseBean;

public class ExcelHolder extends BaseViewHolder<BaseBean> {

    /**
     * The same layout resource that DictHolder uses.
     */
    public static final int         layoutResId = R.layout.item_dict;
    private             BaseActivity mActivity;

    public ExcelHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;

    }


    @Override
    public void convert(int position, BaseBean item) {

    }
}
