/*
 * Renders one XgzmBean as a list row with two exclusive looks: an add row (add divider, add icon
 * and default text) when the item is in edit mode, and a labelled row with an arrow and bottom
 * line otherwise. convert sets the visibility of all six views on each bind, so a row reused for
 * an item in the other mode never keeps stale views.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.XgzmBean;

public class XgzmHolder extends BaseViewHolder<XgzmBean> {
    /**
     * The adapter inflates this layout for the holder, so every id looked up in convert must exist
     * in it.
     */
    public static final int layoutResId = R.layout.item_qtrz;
    private BaseActivity mActivity;

    public XgzmHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener adapterClickListener) {
        super(itemView,adapterClickListener);
        this.mActivity = mActivity;
    }

    @Override
    public void convert(int position, XgzmBean item) {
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
            // Only the labelled look writes text, because the label is hidden in edit mode.
            tvLabel.setText(item.getZmmc());
        }
    }
}
