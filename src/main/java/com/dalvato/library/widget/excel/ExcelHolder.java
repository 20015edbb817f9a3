/*
 * Wraps the inner RecyclerView for one row. It gives the row its own ContentRecyclerAdapter and
 * forwards cell clicks with the row index. On each bind it jumps the row to the panel's current
 * scroll offset so it lines up with the other rows.
 */
package com.dalvato.library.widget.excel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;

import java.util.List;

public class ExcelHolder<T> {

    private RecyclerView mRecyclerView;

    private ContentRecyclerAdapter mContentRecyclerAdapter;
    private boolean isHorizontal;
    private Context mContext;
    private int mPosition;

    public ExcelHolder(RecyclerView recyclerView, Context context, boolean isHorizontal, OnExcelPanelListener excelPanelListener,
                       RecyclerView.OnScrollListener rightPartScrollListener) {
        this.mRecyclerView = recyclerView;
        // Stores this holder as the view's tag so code that has only the RecyclerView can get the
        // holder back.
        this.mRecyclerView.setTag(this);
        this.mContext = context;
        this.isHorizontal = isHorizontal;
        mContentRecyclerAdapter = new ContentRecyclerAdapter<>(mContext, excelPanelListener);
        mRecyclerView.setAdapter(mContentRecyclerAdapter);
        mRecyclerView.addOnScrollListener(rightPartScrollListener);
        mContentRecyclerAdapter.setOnItemAdapterClickListener(new OnItemAdapterClickListener<T>() {
            @Override
            public void onItemClick(View view, int position, T data) {
                // mPosition is read when the click happens, so after a rebind clicks report the
                // new row index.
                excelPanelListener.onItemClick(view, position, mPosition, data);
            }

            @Override
            public void onItemChildClick(View view, int position, T data) {
                excelPanelListener.onItemChildClick(view, position, mPosition, data);
            }
        });

    }

    /**
     * The row index is stored before the list so cells bound from the new list see it. In
     * horizontal mode only amountAxisY is used; otherwise only amountAxisX is used.
     */
    public void bindData(int position, final List<T> rowList, int amountAxisX, int amountAxisY) {
        this.mPosition = position;
        mContentRecyclerAdapter.setParentPosition(position);
        mContentRecyclerAdapter.setList(rowList);
        if(isHorizontal){
            ExcelPanel.fastScrollVertical(amountAxisY, mRecyclerView);
        }else {
            ExcelPanel.fastScrollHorizontal(amountAxisX, mRecyclerView);
        }
    }

    public void notifyDataSetChanged() {
        mContentRecyclerAdapter.notifyDataSetChanged();
    }
}
