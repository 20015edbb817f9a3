/*
 * Binds one picture row of an info-detail list. It loads the bean's image URL into the header
 * ImageView through GlideAppUtil's private-URL loader, passes the default image resource along,
 * and makes the image clickable.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.InfoDetailBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class InfoDetailPicHolder extends BaseViewHolder<InfoDetailBean> {

	public static final int layoutResId = R.layout.item_info_detail_pic;

	private BaseActivity mActivity;

	public InfoDetailPicHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
		super(itemView, onItemAdapterClickListener);
		this.mActivity = mActivity;
	}

	@Override
	public void convert(int position, InfoDetailBean bean) {
        ImageView iv_header = getView(R.id.iv_header);
        GlideAppUtil.loadPrivateUrl(iv_header, bean.getImg(), R.drawable.default_image);
        // The image view id is registered with the base holder's click handling, so the picture
        // itself is clickable.
        addOnClick(R.id.iv_header);
	}
}
