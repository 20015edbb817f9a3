/*
 * Binds one QypxBean row in edit or display form, picked by the bean's edit flag. The edit form
 * shows view_10, the add icon and the add text. The display form shows the getPxnr text with a
 * right icon and view_1. Each branch sets all six views so a recycled holder never keeps parts of
 * the other form.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.QypxBean;

public class QypxHolder extends BaseViewHolder<QypxBean> {

    public static final int layoutResId = R.layout.item_qypx;
    private BaseActivity mActivity;


    public QypxHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, QypxBean bean) {
        TextView tvName = getView(R.id.tv_name);
        IconTextView itvRight = getView(R.id.itv_right);
        View view1 = getView(R.id.view_1);
        View view2 = getView(R.id.view_10);
        IconTextView itvAdd = getView(R.id.itv_add);
        TextView tvAdd = getView(R.id.tv_add);

        // Only the display branch writes tv_name, because it is gone in edit mode.
        if (bean.isEdit()) {
            tvName.setVisibility(View.GONE);
            itvRight.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            itvAdd.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            itvRight.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            itvAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            tvName.setText(bean.getPxnr());
        }
    }

}
