/*
 * Renders one ZgzsBean as a row that is either an add row (add divider, add icon, default text)
 * when the item is in edit mode, or a labelled row with arrow and bottom line. Each bind sets the
 * visibility of all six views in both branches, so a recycled row cannot mix views from both
 * looks.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.ZgzsBean;

public class ZgzsHolder extends BaseViewHolder<ZgzsBean> {
    /**
     * Layout the adapter inflates for this holder; every id used in convert must be present in it.
     */
    public static final int layoutResId = R.layout.item_zgzs;
    private BaseActivity mActivity;

    public ZgzsHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener adapterClickListener) {
        super(itemView,adapterClickListener);
        this.mActivity = mActivity;
    }

    @Override
    public void convert(int position, ZgzsBean item) {
        TextView tvLabel = getView(R.id.tv_name);
        IconTextView itvArrow = getView(R.id.itv_right);
        View bottomLine = getView(R.id.view_1);
        View addLine = getView(R.id.view_10);
        IconTextView itvAdd = getView(R.id.itv_add);
        TextView tvDefault = getView(R.id.tv_add);

        if (item.isEdit()){
            tvLabel.setVisibility(View.GONE);
            itvArrow.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            addLine.setVisibility(View.VISIBLE);
            itvAdd.setVisibility(View.VISIBLE);
            tvDefault.setVisibility(View.VISIBLE);
        }else {
            tvLabel.setVisibility(View.VISIBLE);
            itvArrow.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            addLine.setVisibility(View.GONE);
            itvAdd.setVisibility(View.GONE);
            tvDefault.setVisibility(View.GONE);
            // Text is written only in the labelled look, since the label is gone in edit mode.
            tvLabel.setText(item.getZsmc());
        }
    }
}
