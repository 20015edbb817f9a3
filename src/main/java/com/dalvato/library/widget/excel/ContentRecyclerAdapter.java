/*
 * Adapter for the cells of one panel row; it hands holder creation and binding to the
 * OnExcelPanelListener and adds the index of the owning row, so the listener gets both the cell
 * position and the row position.
 */
package com.dalvato.library.widget.excel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;

class ContentRecyclerAdapter<T> extends BaseNormalRecyclerViewAdapter<T> {

    private OnExcelPanelListener excelPanelListener;
    /**
     * Row index set by ExcelHolder.bindData before the row's list is set, so cells bound
     * afterwards report the new row.
     */
    private int parentPosition;

    public ContentRecyclerAdapter(Context context, OnExcelPanelListener onExcelPanelListener) {
        super(context);
        excelPanelListener = onExcelPanelListener;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setExcelPanelListener(OnExcelPanelListener excelPanelListener) {
        this.excelPanelListener = excelPanelListener;
    }
    @NonNull
    @Override
    protected BaseViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        // The item click listener is passed on so holders built by the listener can report clicks
        // back through this adapter.
        if(excelPanelListener != null){
            return excelPanelListener.onCreateCellViewHolder(parent, viewType, mOnItemAdapterClickListener);
        }
        return null;
    }

    @Override
    public void convert(BaseViewHolder<T> holder, int position, T data) {
        if (excelPanelListener != null) {
            excelPanelListener.onBindCellViewHolder(holder, data, position, parentPosition);
        }
    }

}
