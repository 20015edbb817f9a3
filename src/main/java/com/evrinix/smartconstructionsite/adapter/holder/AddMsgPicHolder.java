/*
 * Shows an image in a message row by loading the item's URL into iv_header through GlideAppUtil's
 * private-URL loader, with default_image as the default drawable. It registers no clicks.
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

public class AddMsgPicHolder extends BaseViewHolder<AddInfoBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_add_msg_pic;

    public AddMsgPicHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
    }

    @Override
    public void convert(final int position, final AddInfoBean item) {
        GlideAppUtil.loadPrivateUrl((ImageView) getView(R.id.iv_header), item.getUrl(), R.drawable.default_image);
    }
}
