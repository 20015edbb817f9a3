/*
 * Renders one DepartMent row and sets apart the single department stored through setDepartMent.
 * The matching row gets a plain white background and hides tv_sub. Every other row gets the ripple
 * background and shows tv_sub.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class SelectSuperDepartMentHolder extends BaseViewHolder<DepartMent> {
    public static final int layoutResId = R.layout.item_select_super_department;
    private BaseActivity mActivity;
    /**
     * Stays null until setDepartMent is called. convert compares every row against this value
     * through DepartMent.equals.
     */
    private DepartMent mDepartMent;
    public SelectSuperDepartMentHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity=activity;
    }

    @Override
    public void convert(int position, DepartMent departMent) {
        TextView tvName=getView(R.id.tv_name);
        tvName.setText(departMent.getName());
        // The background and the tv_sub visibility both come from this same equals check, so for
        // any one row they always agree.
        if(departMent.equals(mDepartMent)){
            getConvertView().setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        }else{
            getConvertView().setBackgroundResource(R.drawable.ripple_btn_shape_white_d9dce0);
        }
        setVisible(R.id.tv_sub,!departMent.equals(mDepartMent));
        addOnClick(R.id.tv_sub);
    }

    public void setDepartMent(DepartMent departMent) {
        mDepartMent = departMent;
    }
}
