/*
 * Binds one row of an enterprise-name list. By the bean's edit flag it shows either an add-entry
 * row or a display row. The display row holds the name from getCbnr, a right-hand icon and a
 * divider.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.GsyjBean;

public class GsyjHolder extends BaseViewHolder<GsyjBean> {
	public static final int layoutResId = R.layout.item_gsyj;

	private BaseActivity mActivity;

	public GsyjHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
		super(itemView, onItemAdapterClickListener);
		this.mActivity = mActivity;
	}


	@Override
	public void convert(int position, GsyjBean bean) {

		//显示企业名称
		TextView tv_name = getView(R.id.tv_name);
		IconTextView itv_right = getView(R.id.itv_right);
		View view_1 = getView(R.id.view_1);

		//添加企业名称
		View view_10 = getView(R.id.view_10);
		IconTextView itv_add = getView(R.id.itv_add);
		TextView tv_add = getView(R.id.tv_add);

		// Both branches set all six views because a recycled row can arrive from either mode. Only
		// the display branch writes text, so in edit mode the hidden name field keeps whatever the
		// reused view last held.
		if (bean.isEdit()) {
			tv_name.setVisibility(View.GONE);
			itv_right.setVisibility(View.GONE);
			view_1.setVisibility(View.GONE);
			view_10.setVisibility(View.VISIBLE);
			itv_add.setVisibility(View.VISIBLE);
			tv_add.setVisibility(View.VISIBLE);
		} else {
			tv_name.setVisibility(View.VISIBLE);
			itv_right.setVisibility(View.VISIBLE);
			view_1.setVisibility(View.VISIBLE);
			view_10.setVisibility(View.GONE);
			itv_add.setVisibility(View.GONE);
			tv_add.setVisibility(View.GONE);
			tv_name.setText(bean.getCbnr());
		}


	}


}
