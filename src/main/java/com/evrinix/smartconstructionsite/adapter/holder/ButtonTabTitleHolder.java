/*
 * Binds a tab button's title text into tv_name using the base holder's setText.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.view.View;

import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.ButtonTabTitleBean;

public class ButtonTabTitleHolder extends BaseViewHolder<ButtonTabTitleBean> {
    private Context mContext;

    public static final int layoutResId = R.layout.item_button_tab;

    /**
     * The context is kept in a field, though convert does not read it.
     */
    public ButtonTabTitleHolder(final Context context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mContext = context;
    }

    @Override
    public void convert(final int position, final ButtonTabTitleBean item) {
        setText(R.id.tv_name, item.getTitle());
    }
}
