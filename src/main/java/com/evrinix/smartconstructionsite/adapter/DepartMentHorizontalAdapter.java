/*
 * Lays out DepartMent names in a horizontal strip. Each row shows a name, every row after the
 * first also shows a leading icon, and every row except the last is drawn selected. Horizontal
 * margins depend on position: 20dp on the outer side of the first and last rows and 10dp on every
 * other side, so neighbours sit 10dp + 10dp = 20dp apart.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class DepartMentHorizontalAdapter extends BaseNormalRecyclerViewAdapter<DepartMent> {

    private BaseActivity mActivity;

    /**
     * margin 参数计算顺序L T R B 单位是px
     */
    private final int mDp20;
    private final int mDp10;

    public DepartMentHorizontalAdapter(BaseActivity activity) {
        super(activity, R.layout.item_department_horizontal);
        mActivity = activity;
        // Converted once here so that convert reuses the same pixel sizes for every row.
        mDp20 = DimenUtil.dip2px(mActivity, 20);
        mDp10 = DimenUtil.dip2px(mActivity, 10);
    }

    @Override
    public void convert(BaseViewHolder<DepartMent> holder, int position, DepartMent departMent) {

        boolean isFirst = position == 0;
        // A one-item list is both first and last: it shows no icon, is not selected, and gets the
        // first-row margins of 20dp left and 10dp right.
        boolean isLast = position == getList().size() - 1;

        IconTextView itvIcon = (IconTextView) holder.getView(R.id.itv_icon);
        itvIcon.setVisibility(!isFirst ? View.VISIBLE : View.GONE);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setSelected(!isLast);
        itvIcon.setSelected(!isLast);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvName.getLayoutParams();


        // Three items give left/right margins of 20/10, 10/10 and 10/20 dp.
        if (isFirst) {
            lp.setMargins(mDp20, 0, mDp10, 0);
        } else {
            if (isLast) {
                lp.setMargins(mDp10, 0, mDp20, 0);
            } else {
                lp.setMargins(mDp10, 0, mDp10, 0);
            }
        }


        tvName.setText(departMent.getName());

    }

}
