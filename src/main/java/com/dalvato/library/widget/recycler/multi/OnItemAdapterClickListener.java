/*
 * Callbacks for item and child clicks, given the view, position and bound data.
 */
package com.dalvato.library.widget.recycler.multi;

import android.view.View;

public interface OnItemAdapterClickListener<T> {

    void onItemChildClick(View view, int position, T data);

    void onItemClick(View view, int position, T data);

}
