/*
 * Binds one text paragraph of an info-detail list by writing the bean's text into the content
 * TextView through the base holder's setText helper.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.InfoDetailBean;

public class InfoDetailTextHolder extends BaseViewHolder<InfoDetailBean> {

	public static final int layoutResId = R.layout.item_info_detail_text;

	private BaseActivity mActivity;

	public InfoDetailTextHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
		super(itemView, onItemAdapterClickListener);
		this.mActivity = mActivity;
	}

	@Override
	public void convert(int position, InfoDetailBean bean) {
        // The text is set on every bind, so a recycled row never keeps an earlier paragraph.
        setText(R.id.tv_content, bean.getText());
	}
}
