/*
 * Contract for list items that store and expose a visibility value.
 */
package com.dalvato.library.widget.recycler.item;

public interface ItemData {
    int getVisibility();

    void setVisibility(int visible);
}
