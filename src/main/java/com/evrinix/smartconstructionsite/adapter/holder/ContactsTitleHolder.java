/*
 * Binds a section header row in the contacts list, showing the name of a UserBean as the title
 * text.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.UserBean;

public class ContactsTitleHolder extends BaseViewHolder<UserBean> {

    public static final int         layoutResId = R.layout.item_contacts_header;
    private             BaseActivity mActivity;

    public ContactsTitleHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;

    }


    @Override
    public void convert(int position, UserBean item) {

        TextView tvTitle = getView(R.id.tv_title);
        // Only the name is read here; the bean just carries the section label.
        tvTitle.setText(item.getName());
    }
}
