/*
 * Binds one JcjlBean row in one of two layouts, chosen by the bean's edit flag. One is an
 * add-entry row made of view_10, the add icon and the add text. The other is a display row showing
 * the getJcqk text with a right icon and view_1. Each branch sets all six views, because a
 * recycled holder may have been left in the other mode by an earlier bind.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.JcjlBean;

public class JcjlHolder extends BaseViewHolder<JcjlBean> {

    public static final int layoutResId = R.layout.item_jcjl;
    private BaseActivity mActivity;


    public JcjlHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, JcjlBean bean) {
        TextView tvName = getView(R.id.tv_name);
        IconTextView itvRight = getView(R.id.itv_right);
        View view1 = getView(R.id.view_1);
        View view2 = getView(R.id.view_10);
        IconTextView itvAdd = getView(R.id.itv_add);
        TextView tvAdd = getView(R.id.tv_add);

        // In edit mode tv_name is gone, so its text is left alone; only the display branch writes
        // it.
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
            tvName.setText(bean.getJcqk());
        }
    }

}
