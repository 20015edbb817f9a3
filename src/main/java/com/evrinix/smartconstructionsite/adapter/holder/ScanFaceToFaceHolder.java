/*
 * Wraps one row inflated from item_scan_face_to_face for a recycler list of ScanBean items, and
 * hands the click listener to BaseViewHolder.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.ScanBean;

public class ScanFaceToFaceHolder extends BaseViewHolder<ScanBean> {
    public static final int layoutResId = R.layout.item_scan_face_to_face;
    private BaseActivity mActivity;

    public ScanFaceToFaceHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity = activity;
    }

    /**
     * Binds nothing, so every row shows the layout exactly as inflated, whatever its position or
     * ScanBean.
     */
    @Override
    public void convert(int position, ScanBean scanBean) {
    }
}
