/*
 * Shows an attachment image row: it loads the item's URL into iv_header through GlideAppUtil's
 * private-URL loader, passes default_image as the default drawable, and registers itv_del for
 * clicks.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.AddInfoBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class AddInfoPicHolder extends BaseViewHolder<AddInfoBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_add_info_pic;

    public AddInfoPicHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
    }

    @Override
    public void convert(final int position, final AddInfoBean item) {
        GlideAppUtil.loadPrivateUrl((ImageView) getView(R.id.iv_header), item.getUrl(), R.drawable.default_image);
        // Registered on every bind, like the other holders that use addOnClick.
        addOnClick(R.id.itv_del);
    }
}
