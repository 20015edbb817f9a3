/*
 * Lays out department names in a horizontal row, spacing them by adjusting each name's margins.
 * The first item gets a wider left margin and the last a wider right one, so the whole run is
 * inset by 20dp at both ends while neighbours sit 10dp plus 10dp apart.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class SelectedAreaHorizontalAdapter extends BaseNormalRecyclerViewAdapter<DepartMent> {

    private BaseActivity mActivity;
    /**
     * Converted from dp to pixels once in the constructor, so convert does no conversion on each
     * bind.
     */
    private final int mDp20;
    private final int mDp10;

    public SelectedAreaHorizontalAdapter(BaseActivity activity) {
        super(activity, R.layout.item_department_horizontal_selected);
        this.mActivity = activity;
        mDp20 = DimenUtil.dip2px(mActivity, 20);
        mDp10 = DimenUtil.dip2px(mActivity, 10);
    }

    @Override
    public void convert(BaseViewHolder<DepartMent> holder, int position, DepartMent departMent) {
        boolean first = position == 0;
        boolean last = position == getList().size() - 1;
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        // The cast requires tv_name's parent in the layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // With a single item, position 0 takes this branch, giving 20dp left and 10dp right; for
        // three items the margins run 20/10, 10/10, 10/20.
        if (first) {
            layoutParams.setMargins(mDp20, 0, mDp10, 0);
        } else if (last) {
            layoutParams.setMargins(mDp10, 0, mDp20, 0);
        } else {
            layoutParams.setMargins(mDp10, 0, mDp10, 0);
        }
        // Reassigning the params applies the margins, and it resets margins left by whichever
        // position this recycled view showed before.
        textView.setLayoutParams(layoutParams);
        textView.setText(departMent.getName());
    }
}
