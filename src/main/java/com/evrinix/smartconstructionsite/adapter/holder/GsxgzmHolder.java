/*
 * Binds one certificate-material row of a RecyclerView list in one of two modes, chosen by the
 * bean's edit flag. In edit mode only the add tab and its spacer show. Otherwise the certificate
 * name and the front and back images show, loaded through GlideAppUtil's private-URL loader. The
 * back image is kept only for the two ID-card material types, so every other material shows a
 * single image.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.GsxgzmBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class GsxgzmHolder extends BaseViewHolder<GsxgzmBean> {
	public static final int layoutResId = R.layout.item_gsxgzm;

	private BaseActivity mActivity;

	public GsxgzmHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
		super(itemView, onItemAdapterClickListener);
		this.mActivity = mActivity;
	}


	@Override
	public void convert(int position, GsxgzmBean bean) {
		//添加证件材料
		CommonClickTab cct_add = getView(R.id.cct_add);
		View view_10 = getView(R.id.view_10);

		//显示证件材料
		View view_top = getView(R.id.view_top);
		View view_zmmc_hint = getView(R.id.view_zmmc_hint);
		TextView tv_zmmc = getView(R.id.tv_zmmc);
		ImageView iv_zm = getView(R.id.iv_zm);
		ImageView iv_fm = getView(R.id.iv_fm);

		View view_1 = getView(R.id.view_1);


		// Every view gets an explicit visibility in both branches because holders are reused
		// across rows. A row first bound in edit mode and later rebound in display mode would
		// otherwise keep the views hidden for the earlier row.
		if (bean.isEdit()) {
			cct_add.setVisibility(View.VISIBLE);
			view_10.setVisibility(View.VISIBLE);

			view_top.setVisibility(View.GONE);
			view_zmmc_hint.setVisibility(View.GONE);
			tv_zmmc.setVisibility(View.GONE);
			iv_zm.setVisibility(View.GONE);
			iv_fm.setVisibility(View.GONE);
			view_1.setVisibility(View.GONE);

		} else {
			cct_add.setVisibility(View.GONE);
			view_10.setVisibility(View.GONE);

			view_top.setVisibility(View.VISIBLE);
			view_zmmc_hint.setVisibility(View.VISIBLE);
			tv_zmmc.setVisibility(View.VISIBLE);
			iv_zm.setVisibility(View.VISIBLE);
			iv_fm.setVisibility(View.VISIBLE);
			view_1.setVisibility(View.VISIBLE);

			tv_zmmc.setText(bean.getName());

			GlideAppUtil.loadPrivateUrl(iv_zm, bean.getZm());
			GlideAppUtil.loadPrivateUrl(iv_fm, bean.getFm());


			// This tests the material type from getZmmc, not the displayed name. Only the
			// legal-representative and authorized-agent ID cards have a reverse side, so this step
			// overrides the VISIBLE set above for all other types.
			if ("法人身份证".equals(bean.getZmmc()) || "授权委托人身份证".equals(bean.getZmmc())){
				iv_fm.setVisibility(View.VISIBLE);
			}else {
				iv_fm.setVisibility(View.GONE);
			}
		}


	}


}
