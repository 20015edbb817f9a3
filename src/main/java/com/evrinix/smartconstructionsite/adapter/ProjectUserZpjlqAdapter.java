/*
 * Shows each String URL in the list as an image, loading it with GlideAppUtil.loadPrivateUrl into
 * the row's root view.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class ProjectUserZpjlqAdapter extends BaseNormalRecyclerViewAdapter<String> {

    public ProjectUserZpjlqAdapter(Context context) {
        super(context, R.layout.item_projiect_user_jlq);
    }

    @Override
    public void convert(BaseViewHolder<String> holder, int position, String url) {
        // The row root must be an ImageView, because the item_projiect_user_jlq root is cast
        // directly.
        ImageView imageView = (ImageView) holder.getConvertView();
        GlideAppUtil.loadPrivateUrl(imageView, url);
    }
}
