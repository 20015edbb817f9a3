package com.dalvato.library.widget.recycler.item;

/**
 *  单纯的是否拖拽
 */
public interface ItemDrag {

    /**
     *  判断是否可以拖拽
     * @return true 可以拖拽
     */
    boolean isCanDrag();

    /**
     *
     * @return true 列表之间可以交换数据
     */
    boolean isCanChangeRecycler();

    /**
     * 拖拽时候数据是否即时生效
     * @return true 数据交换时即时生效
     */
    boolean isCanMove();
}
