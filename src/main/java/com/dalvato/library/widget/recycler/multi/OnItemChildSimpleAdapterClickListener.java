/*
 * Base listener with an empty item-click handler, so subclasses supply only child clicks.
 */
package com.dalvato.library.widget.recycler.multi;

import android.view.View;

public abstract class OnItemChildSimpleAdapterClickListener<T> implements OnItemAdapterClickListener<T> {


    @Override
    public void onItemClick(View view, int position, T data) {
    }

}
