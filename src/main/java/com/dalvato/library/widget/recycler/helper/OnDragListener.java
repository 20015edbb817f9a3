package com.dalvato.library.widget.recycler.helper;

/**
 * 列表数据实现该接口后可被{@link RecyItemTouchHelperCallback}拖拽
 */
public interface OnDragListener {

    /**
     * @return true 当前可以拖拽
     */
    boolean isCanDrag();
}
