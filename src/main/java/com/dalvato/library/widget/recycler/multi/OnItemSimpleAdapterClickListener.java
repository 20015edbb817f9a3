/*
 * Base listener with an empty child-click handler, so subclasses supply only item clicks.
 */
package com.dalvato.library.widget.recycler.multi;

import android.view.View;

public abstract class OnItemSimpleAdapterClickListener<T> implements OnItemAdapterClickListener<T> {


    @Override
    public void onItemChildClick(View view, int position, T data) {

    }
}
