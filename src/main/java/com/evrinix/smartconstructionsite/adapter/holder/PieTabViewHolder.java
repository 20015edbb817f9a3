/*
 * Turns a RecyclerView into a grid of colored tabs, one per item. The constructor measures the
 * screen, stores this holder as the view's tag so callers can find it again, and calls init once
 * to attach the adapter, a grid layout manager and spacing decoration. setList then picks two or
 * three columns from the item count and recomputes the cell width. It hands the list to the
 * adapter, whose convert reads that width and gravity.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.ScreenUtil;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.GridItemDecoration;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.ExcelBean;

import java.util.List;

public class PieTabViewHolder<T> {

    private RecyclerView mRecyclerView;
    private BaseNormalRecyclerViewAdapter<ExcelBean<T>> mAdapter;

    private Context mActivity;
    /**
     * Gap between cells in pixels, taken from 10 dp. The decoration and the width math both use
     * it.
     */
    private int mSpace;
    private int mScreenWidth;
    private int mWidth;
    private List<Integer> mColors;
    private GridLayoutManager mGridLayoutManager;

    private int mGravity = Gravity.CENTER_VERTICAL;

    public PieTabViewHolder(RecyclerView recyclerView, Context activity, final List<Integer> colors, OnItemAdapterClickListener<ExcelBean<T>> clickListener) {
        mRecyclerView = recyclerView;
        mActivity = activity;
        mScreenWidth = ScreenUtil.getScreenWidth(mActivity);
        mSpace = DimenUtil.dip2px(mActivity, 10);
        mWidth = (mScreenWidth - DimenUtil.dip2px(mActivity, 60) - mSpace * 2) / 3;
        mRecyclerView.setTag(this);
        mColors = colors;
        init(clickListener);
    }

    private void init(OnItemAdapterClickListener<ExcelBean<T>> clickListener) {
        mAdapter = new BaseNormalRecyclerViewAdapter<ExcelBean<T>>(mActivity, R.layout.item_pie_tab) {
            @Override
            public void convert(BaseViewHolder<ExcelBean<T>> holder, int position, ExcelBean<T> excelBean) {
                // Colors cycle by position, so the color list must be non-empty or the modulo
                // throws ArithmeticException.
                int colorPosition = position % mColors.size();
                int color = mColors.get(colorPosition);

                LinearLayout linearLayout = (LinearLayout) holder.getConvertView();
                // Width and gravity come from fields that setList updates before passing the list
                // on, so cells bound after a setList use the new column layout.
                linearLayout.getLayoutParams().width = mWidth;
                linearLayout.setGravity(mGravity);

                View viewTab = holder.getView(R.id.view_tab);
                TextView tvTab = holder.getView(R.id.tv_tab);

                viewTab.setBackgroundColor(color);
                tvTab.setText(excelBean.getTabName());
                tvTab.setTextColor(color);
            }
        };

        mAdapter.setOnItemAdapterClickListener(clickListener);


        mGridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new GridItemDecoration(mSpace, mSpace));
        mRecyclerView.setAdapter(mAdapter);
    }

    // even item counts use two centered columns, odd counts three columns
    public void setList(List<ExcelBean<T>> list) {
        // Example on a 1080 px wide screen where 60 dp is 180 px and the gap is 30 px. Four items
        // give (1080 - 180 - 30) / 2 = 435 px cells in two columns. Five items give (1080 - 180 -
        // 60) / 3 = 280 px cells in three columns. An empty list counts as even and takes two
        // columns, while a null list throws.
        if (list.size() % 2 == 0) {
            mGravity = Gravity.CENTER;
            mGridLayoutManager.setSpanCount(2);
            mWidth = (mScreenWidth - DimenUtil.dip2px(mActivity, 60) - mSpace) / 2;
        } else {
            mGravity = Gravity.CENTER_VERTICAL;
            mGridLayoutManager.setSpanCount(3);
            mWidth = (mScreenWidth - DimenUtil.dip2px(mActivity, 60) - mSpace * 2) / 3;
        }
        mAdapter.setList(list);
    }

}
