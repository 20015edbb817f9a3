/*
 * Binds one attachment row of an info-detail list by labelling its click tab with the attachment's
 * file name.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.InfoDetailBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class InfoDetailFujianHolder extends BaseViewHolder<InfoDetailBean> {

	public static final int layoutResId = R.layout.item_info_detail_fujian;

	private BaseActivity mActivity;

	public InfoDetailFujianHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
		super(itemView, onItemAdapterClickListener);
		this.mActivity = mActivity;
	}

	@Override
	public void convert(int position, InfoDetailBean bean) {
		CommonClickTab cctFujian = getView(R.id.cct_fujian);

		// The name and suffix are joined with a dot, so "plan" and "pdf" give "plan.pdf". String
		// concatenation writes a null part as the text null.
		cctFujian.setTextTab(bean.getFujianName() + "." + bean.getFujianSuffix());
	}
}
