/*
 * Callbacks a table's user supplies: click and child-click events reported with row, column and
 * cell item, plus creation and binding of each cell's view holder. ExcelViewAdapter hands the
 * listener to every row or column holder it creates.
 */
package com.dalvato.library.widget.excel;

import android.view.View;
import android.view.ViewGroup;

import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;

/**
 * 描述：表格的点击接口
 */

public interface OnExcelPanelListener<T> {

    void onItemClick(View view, int row, int column, T item);

    void onItemChildClick(View view, int row, int column, T item);

    BaseViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType, OnItemAdapterClickListener mOnItemAdapterClickListener);

    void onBindCellViewHolder(BaseViewHolder<T> holder, T item, int row, int column);

}
