/*
 * Base for ExcelPanel adapters: subclasses implement OnExcelPanelListener to create and bind
 * cells, and this class builds the ExcelViewAdapter the panel shows, passing itself as that
 * listener. Row data, given as lists of lists, and the panel's scroll offsets pass through here to
 * the view adapter.
 */
package com.dalvato.library.widget.excel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseExcelPanelAdapter<T> implements OnExcelPanelListener<T> {

    //容器内容
    protected Context mContext;
    protected ExcelViewAdapter mExcelViewAdapter;
    protected boolean isHorizontal;

    /**
     * Copies of the panel's accumulated scroll offset in pixels along the axis the rows scroll on;
     * each setter forwards the value to the view adapter.
     */
    protected int amountAxisX = 0;
    protected int amountAxisY = 0;

    public BaseExcelPanelAdapter(Context context, boolean isHorizontal) {
        this.mContext = context;
        this.isHorizontal = isHorizontal;
        // Runs from the constructor, so the view adapter receives this before subclass fields are
        // initialized.
        initRecyclerViewAdapter();
    }


    private void initRecyclerViewAdapter() {
        this.mExcelViewAdapter = new ExcelViewAdapter<>(mContext, isHorizontal, this);
    }

    public void setAmountAxisY(int amountAxisY) {
        this.amountAxisY = amountAxisY;
        mExcelViewAdapter.setAmountAxisY(amountAxisY);
    }

    public void setAmountAxisX(int amountAxisX) {
        this.amountAxisX = amountAxisX;
        mExcelViewAdapter.setAmountAxisX(amountAxisX);
    }

    public ExcelViewAdapter getExcelViewAdapter() {
        return mExcelViewAdapter;
    }

    /**
     * setData replaces the rows and addList appends them; both refresh the whole outer list.
     */
    public void setData(List<List<T>> lists) {
        mExcelViewAdapter.setList(lists);
        mExcelViewAdapter.notifyDataSetChanged();
    }

    public void addList(List<List<T>> lists) {
        mExcelViewAdapter.addList(lists);
        mExcelViewAdapter.notifyDataSetChanged();
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        mExcelViewAdapter.setOnScrollListener(scrollListener);
    }
}
