/*
 * Adapter for an excel-style table where each item is one List<T> row or column, shown as its own
 * nested RecyclerView laid out across the outer list's direction. convert reuses the ExcelHolder
 * kept in the nested view's tag or builds a new one, then binds the item with the current
 * amountAxisX and amountAxisY values. The listener and scroll listener given to this adapter are
 * handed on to each holder it creates.
 */
package com.dalvato.library.widget.excel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvato.library.R;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.SpacesColorItemDecoration;

import java.util.List;

/**
 * Description：ExcelViewAdapter
 */
public class ExcelViewAdapter<T> extends BaseNormalRecyclerViewAdapter<List<T>> {

    private boolean isHorizontal; // 当前列是否横向排放
    private OnExcelPanelListener excelPanelListener; // 表的回调
    protected int amountAxisX = 0;
    protected int amountAxisY = 0;
    protected RecyclerView.OnScrollListener onScrollListener;

    public ExcelViewAdapter(Context mContext, boolean isHorizontal, OnExcelPanelListener excelPanelListener) {
        super(mContext);
        this.excelPanelListener = excelPanelListener;
        this.isHorizontal = isHorizontal;
    }

    @Override
    public void convert(BaseViewHolder<List<T>> holder, int position, List<T> item) {
        RecyclerView subView = (RecyclerView) holder.getConvertView();
        ExcelHolder<T> excelHolder = (ExcelHolder<T>) subView.getTag();
        if (excelHolder == null) {
            // onScrollListener is passed only when a holder is created here, so it should be set
            // before rows are first bound.
            excelHolder = new ExcelHolder<>(subView, mContext, isHorizontal, excelPanelListener, onScrollListener);
        }
        // The amountAxisX and amountAxisY values passed here are the ones current at bind time, so
        // setter changes reach rows only when they are bound again.
        excelHolder.bindData(position, item, amountAxisX, amountAxisY);
    }

    /**
     * 创建每一行(列)对应的子RecyclerView.
     */
    @Override
    @NonNull
    protected BaseViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        //其实就是一个recyclerView
        RecyclerView rv = new RecyclerView(mContext);
        // Cells inside the nested list cannot take focus, so focus stays on the outer table.
        rv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        //设置布局管理器
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        // The nested list runs across the outer list: when isHorizontal is true, each nested list
        // is vertical, and otherwise horizontal.
        lm.setOrientation(isHorizontal ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(lm);
        rv.setHasFixedSize(true);
        // Nested scrolling is turned off so the nested list's scrolls are not passed up to its
        // parent.
        rv.setNestedScrollingEnabled(false);
        //设置装饰器
        rv.addItemDecoration(new SpacesColorItemDecoration(mContext, R.color.color_bfdffc,
                1, isHorizontal));
        RecyclerView.LayoutParams lp_subRv = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A vertical nested list fills the height and wraps its width; the default case, a
        // horizontal nested list, fills the width and wraps its height.
        if (isHorizontal) {
            lp_subRv.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp_subRv.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        rv.setLayoutParams(lp_subRv);
        return new BaseViewHolder<>(rv, mOnItemAdapterClickListener);
    }

    public void setAmountAxisY(int amountAxisY) {
        this.amountAxisY = amountAxisY;
    }

    public void setAmountAxisX(int amountAxisX) {
        this.amountAxisX = amountAxisX;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
