/*
 * Renders one team, held as a DepartMent, as a row with its name and a check icon taken straight
 * from the bean's isSelect flag. Selection lives in the bean, so toggling a row means updating the
 * flag and binding it again.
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

public class SelectTeamHolder extends BaseViewHolder<DepartMent> {
    public static final int layoutResId = R.layout.item_select_team;
    private BaseActivity mActivity;
    public SelectTeamHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity=activity;
    }

    @Override
    public void convert(int position, DepartMent departMent) {
        TextView tvName=getView(R.id.tv_name);
        IconTextView itvSelect=getView(R.id.itv_select);
        tvName.setText(departMent.getName());
        // Both branches reset color, glyph and size so a recycled row never keeps the previous
        // team's state. Checked is ic_xuanze at 20dip in color_1b82d2; unchecked is ic_weixuanze
        // at 16.7dip in color_4d4d4d.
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
