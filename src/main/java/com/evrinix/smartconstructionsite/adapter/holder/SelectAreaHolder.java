/*
 * Renders one DepartMent as a selectable row, with its name in tv_name and an icon-font glyph in
 * itv_select that shows whether it is checked. The check state comes only from the bean's isSelect
 * flag. Whoever owns the list must flip that flag and rebind the row before the icon changes.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class SelectAreaHolder extends BaseViewHolder<DepartMent> {
    public static final int layoutResId = R.layout.item_select_area;
    private BaseActivity mActivity;
    public SelectAreaHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity=activity;
    }

    @Override
    public void convert(int position, DepartMent departMent) {
        TextView tvName=getView(R.id.tv_name);
        IconTextView itvSelect=getView(R.id.itv_select);
        tvName.setText(departMent.getName());
        // Both branches set the color, glyph and size, so a recycled row never keeps the previous
        // item's look. Checked draws ic_xuanze at 20dip in color_1b82d2; unchecked draws
        // ic_weixuanze at 16.7dip in color_4d4d4d.
        if(departMent.isSelect()){
            //checked
            itvSelect.setTextColor(mActivity.getResources().getColor(R.color.color_1b82d2));
            itvSelect.setText(mActivity.getResources().getString(R.string.ic_xuanze));
            itvSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        }else{
            //uncheck
            itvSelect.setTextColor(mActivity.getResources().getColor(R.color.color_4d4d4d));
            itvSelect.setText(mActivity.getResources().getString(R.string.ic_weixuanze));
            itvSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.7f);
        }
    }
}
