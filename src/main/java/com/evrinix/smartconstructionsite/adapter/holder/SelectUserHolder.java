/*
 * Shows one CanTeenDiningUserBean as a numbered entry in a CommonClickTab. The title is built from
 * the row position and the tab text is the user name.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class SelectUserHolder extends BaseViewHolder<CanTeenDiningUserBean> {
    public static final int layoutResId = R.layout.item_select_user;
    private BaseActivity mActivity;

    public SelectUserHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, CanTeenDiningUserBean bean) {
        // The root view of item_select_user must be a CommonClickTab, or this cast throws
        // ClassCastException.
        CommonClickTab tab = (CommonClickTab) getConvertView();
        // Position counts from zero, so the first row is titled 负责人1: and the fourth 负责人4:.
        tab.setTextTitle("负责人" + (position + 1) + ":");
        tab.setTextTab(bean.getUserName());
    }
}
