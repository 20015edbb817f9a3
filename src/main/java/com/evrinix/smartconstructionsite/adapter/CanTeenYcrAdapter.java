/*
 * Binds UserBean items to rows whose root view is a CommonClickTab, setting the tab title from
 * each user's name and order count; nothing else in the row changes.
 */
package com.evrinix.smartconstructionsite.adapter;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class CanTeenYcrAdapter extends BaseNormalRecyclerViewAdapter<UserBean> {

    private BaseActivity mActivity;

    public CanTeenYcrAdapter(BaseActivity activity) {
        super(activity, R.layout.item_can_teen_yrc);
        mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, UserBean userBean) {
        // The row root itself is cast, so item_can_teen_yrc must have a CommonClickTab as its
        // top-level view or binding throws ClassCastException.
        CommonClickTab ccTab = (CommonClickTab) holder.getConvertView();
        // A user named A with 3 orders gets the title "A (3份)".
        ccTab.setTextTitle(String.format("%s (%d份)", userBean.getUserName(),
                userBean.getOrderNum()));
    }
}
