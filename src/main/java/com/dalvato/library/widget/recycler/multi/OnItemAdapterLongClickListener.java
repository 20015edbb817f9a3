package com.dalvato.library.widget.recycler.multi;

import android.view.View;

/**
 * Receives the view, its adapter position and the bound data on long press.
 */
public interface OnItemAdapterLongClickListener<T> {

    /**
     * Callback method to be invoked when an item in this view has been
     * click and held.
     *
     * @param view     The view in click.
     * @param position The position of the view in the adapter.
     * @param data     The data bound to the item.
     */
    void onItemLongClick(View view, int position, T data);

}
