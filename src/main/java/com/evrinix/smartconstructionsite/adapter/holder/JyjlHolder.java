/*
 * Binds one JyjlBean row as either an add-entry row or a display row, picked by the bean's edit
 * flag. The display row shows getSchoolName with a right icon and view_1. The edit row shows
 * view_10 with the add icon and text. Both branches set every one of the six views, so a holder
 * recycled from the other mode is fully switched over.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.JyjlBean;

public class JyjlHolder extends BaseViewHolder<JyjlBean> {

    public static final int layoutResId = R.layout.item_jyjl;
    private BaseActivity mActivity;


    public JyjlHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, JyjlBean bean) {
        TextView tvName = getView(R.id.tv_name);
        IconTextView itvRight = getView(R.id.itv_right);
        View view1 = getView(R.id.view_1);
        View view2 = getView(R.id.view_10);
        IconTextView itvAdd = getView(R.id.itv_add);
        TextView tvAdd = getView(R.id.tv_add);

        // The name text is written only in the display branch, since tv_name is gone while
        // editing.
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
            tvName.setText(bean.getSchoolName());
        }
    }

}
