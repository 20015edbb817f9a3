/*
 * Renders one DepartMent as a checkable row. Here checked means a department with the same name is
 * in the shared list Constants.departMents; the bean's own flag plays no part. Each bind also
 * passes tv_sub to addOnClick.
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
import com.evrinix.smartconstructionsite.constance.Constants;

public class SelectDepartMentHolder extends BaseViewHolder<DepartMent> {
    public static final int layoutResId = R.layout.item_select_department;
    private BaseActivity mActivity;
    public SelectDepartMentHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity=activity;
    }

    @Override
    public void convert(int position, DepartMent departMent) {
        TextView tvName=getView(R.id.tv_name);
        IconTextView itvSelect=getView(R.id.itv_select);
        tvName.setText(departMent.getName());
        addOnClick(R.id.tv_sub);
        // The icon follows the shared list, so a change to Constants.departMents shows only after
        // the row is bound again.
        if(isSelected(departMent)){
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
    /**
     * Walks Constants.departMents in order and compares names with equals, so two departments that
     * share a name both read as selected. An empty list gives false. A DepartMent with a null name
     * throws NullPointerException as soon as the list has an entry. Example: with list [A, B], a
     * row named B returns true on the second pass.
     */
    public boolean isSelected(DepartMent departMent){
        for (int i = 0; i < Constants.departMents.size(); i++) {
            DepartMent data=Constants.departMents.get(i);
            if(departMent.getName().equals(data.getName())){
                return true;
            }
        }
        return false;
    }
}
