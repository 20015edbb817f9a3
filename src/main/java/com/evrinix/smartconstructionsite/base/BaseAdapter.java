/*
 * Generic multi-type recycler adapter over MultiItem elements, built from a BaseActivity passed
 * straight to the library base class. It overrides that class's two hooks: createMultiViewHolder,
 * which maps a layout id and click listener to a holder, and convert, which binds an item at a
 * position.
 */
package com.evrinix.smartconstructionsite.base;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;

public class BaseAdapter<T extends MultiItem> extends BaseMultiRecyclerViewAdapter<T> {

    public BaseAdapter(BaseActivity mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createMultiViewHolder(View itemView, int layoutId, OnItemAdapterClickListener adapterClickListener) {

        return null;
    }


    @Override
    public void convert(BaseViewHolder<T> holder, int position, T item) {

    }
}
