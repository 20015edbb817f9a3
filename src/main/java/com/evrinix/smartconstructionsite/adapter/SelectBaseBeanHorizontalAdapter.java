/*
 * Lists BaseBean names horizontally using the item_select_base_bean_horizontal layout. The first
 * and last rows get 20dp on their outer side and 10dp elsewhere, and each row's delete icon shows
 * unless hiding is switched on.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.BaseBean;

public class SelectBaseBeanHorizontalAdapter extends BaseNormalRecyclerViewAdapter<BaseBean> {

    private BaseActivity mActivity;
    /**
     * Defaults to false, so delete icons show until setHideDelete(true) is called.
     */
    private boolean isHideDelete;
    /**
     * margin 参数计算顺序L T R B 单位是px
     */
    private final int mDp20;
    private final int mDp10;

    public SelectBaseBeanHorizontalAdapter(BaseActivity activity) {
        super(activity, R.layout.item_select_base_bean_horizontal);
        mActivity = activity;
        mDp20 = DimenUtil.dip2px(mActivity, 20);
        mDp10 = DimenUtil.dip2px(mActivity, 10);
    }

    @Override
    public void convert(BaseViewHolder<BaseBean> holder, int position, BaseBean baseBean) {

        boolean isFirst = position == 0;
        // A single item counts as first, so it gets 20dp left and 10dp right.
        boolean isLast = position == getList().size() - 1;

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();


        if (isFirst) {
            lp.setMargins(mDp20, 0, mDp10, 0);
        } else {
            if (isLast) {
                lp.setMargins(mDp10, 0, mDp20, 0);
            } else {
                lp.setMargins(mDp10, 0, mDp10, 0);
            }
        }

        // Writing the params back applies the new margins to recycled rows.
        tvName.setLayoutParams(lp);

        tvName.setText(baseBean.getName());

        holder.setVisible(R.id.itv_delete, !isHideDelete);
    }

    public void setHideDelete(boolean hideDelete) {
        // Only stores the flag; rows already on screen keep their icon state until they are
        // rebound, for example after notifyDataSetChanged.
        isHideDelete = hideDelete;
    }
}
