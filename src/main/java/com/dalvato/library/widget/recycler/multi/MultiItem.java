/*
 * Items implement this to report an integer item type.
 */
package com.dalvato.library.widget.recycler.multi;

public interface MultiItem {

    int getItemType();

}
