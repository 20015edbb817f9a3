/*
 * Binds one DepartMent into a service-company row by writing its name into tv_name. Nothing else
 * from the bean or the stored activity is used.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class ServiceCompanyListHolder extends BaseViewHolder<DepartMent> {
    public static final int layoutResId = R.layout.item_service_company;
    private BaseActivity mActivity;

    public ServiceCompanyListHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity = activity;
    }

    /**
     * Expects tv_name in item_service_company to be a TextView. The name is written on every bind,
     * so a recycled row shows the current department.
     */
    @Override
    public void convert(int position, DepartMent departMent) {
        ((TextView) getView(R.id.tv_name)).setText(departMent.getName());
    }
}
