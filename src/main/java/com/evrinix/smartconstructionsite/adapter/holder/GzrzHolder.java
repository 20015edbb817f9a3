/*
 * Binds one work-log entry. In edit mode it shows an edit tab. Otherwise it shows a content block
 * with a thumbnail, remark, address and creation time. The thumbnail uses the first of possibly
 * several comma-separated image URLs.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.GzrzBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class GzrzHolder extends BaseViewHolder<GzrzBean> {
	public static final int layoutResId = R.layout.item_gzrz;

	private BaseActivity mActivity;

	public GzrzHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
		super(itemView, onItemAdapterClickListener);
		this.mActivity = mActivity;
	}


	@Override
	public void convert(int position, GzrzBean bean) {

		CommonClickTab cct_edit = getView(R.id.cct_edit);
		ConstraintLayout cl_content = getView(R.id.cl_content);

		if (bean.isEdit()) {
			cct_edit.setVisibility(View.VISIBLE);
			cl_content.setVisibility(View.GONE);
		} else {
			cct_edit.setVisibility(View.GONE);
			cl_content.setVisibility(View.VISIBLE);

			// The content views are looked up only in display mode, because the edit branch hides
			// the whole block that holds them.
			ImageView ivLog = getView(R.id.iv_log);
			TextView tvBz = getView(R.id.tv_bz);
			TextView tvAddr = getView(R.id.tv_addr);
			TextView tvCjsj = getView(R.id.tv_cjsj);

			// This picks one URL for the thumbnail: an empty value loads the empty string, and a
			// comma list loads its first entry. For "a.jpg,b.jpg" that is "a.jpg", and for
			// ",b.jpg" the first entry is empty. For "," String.split drops trailing empty strings
			// and returns a zero-length array, and the length check turns that into an empty load
			// instead of an index error.
			if (StringUtil.isEmpty(bean.getRzUrl())) {
				GlideAppUtil.loadPrivateUrl(ivLog, "");
			} else if (bean.getRzUrl().contains(",")) {
				String[] split = bean.getRzUrl().split(",");
				if (split.length > 0) {
					GlideAppUtil.loadPrivateUrl(ivLog, split[0]);
				} else {
					GlideAppUtil.loadPrivateUrl(ivLog, "");
				}
			} else {
				GlideAppUtil.loadPrivateUrl(ivLog, bean.getRzUrl());
			}

			tvBz.setText(bean.getBz());
			tvAddr.setText(bean.getAddress());
			tvCjsj.setText(bean.getCjsj());

			// The thumbnail is registered for clicks only in display mode, where it is visible.
			addOnClick(R.id.iv_log);
		}
	}
}
