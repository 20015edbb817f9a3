/*
 * Applies the department strips' margin scheme to UserBean entries. Each
 * item_director_horizontal_selected row shows the user's getName value, with 20dp on the outer
 * side of the end rows and 10dp on the rest.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.UserBean;

public class DirectorSelectedHorizontalAdapter extends BaseNormalRecyclerViewAdapter<UserBean> {

    private BaseActivity mActivity;

    /**
     * margin 参数计算顺序L T R B 单位是px
     */
    private final int mDp20;
    private final int mDp10;

    public DirectorSelectedHorizontalAdapter(BaseActivity activity) {
        super(activity, R.layout.item_director_horizontal_selected);
        mActivity = activity;
        mDp20 = DimenUtil.dip2px(mActivity, 20);
        mDp10 = DimenUtil.dip2px(mActivity, 10);
    }

    @Override
    public void convert(BaseViewHolder<UserBean> holder, int position, UserBean userBean) {

        boolean isFirst = position == 0;
        // isLast uses the list size at bind time; with two items, position 0 gets 20/10 dp and
        // position 1 gets 10/20 dp.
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

        // Reassigning the changed params triggers a relayout, so the new margins take effect on
        // recycled views.
        tvName.setLayoutParams(lp);

        tvName.setText(userBean.getName());

    }

}
