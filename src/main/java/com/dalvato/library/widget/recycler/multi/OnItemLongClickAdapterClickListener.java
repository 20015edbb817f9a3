package com.dalvato.library.widget.recycler.multi;

/**
 * Long-press callback that receives the whole holder instead of view and position.
 */
public interface OnItemLongClickAdapterClickListener<T> {

    /**
     * Callback method to be invoked when an item in this view has been
     * click and held.
     *
     * @param holder The holder of the view in click.
     */
    void onItemLongClick(BaseViewHolder<T> holder);

}
