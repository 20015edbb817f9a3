/*
 * Binds one row of a department tree, drawing indent markers from the item's level and end flag
 * and appending the sub-item count to the name. convert first hides all three marker views, then
 * turns on the one for level 0 or 1, and finally lets the end flag override that choice. Because
 * of this order, the marker state never depends on what the recycled view showed before.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class DepartMentHolder extends BaseViewHolder<DepartMent> {

    public static final int         layoutResId = R.layout.item_department_sub;
    private             BaseActivity mActivity;

    public DepartMentHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;

    }


    @Override
    public void convert(int position, DepartMent item) {

        TextView        tvName      = getView(R.id.tv_name);
        IconTextView    itvIcon     = getView(R.id.itv_icon);
        IconTextView    itvIconNext = getView(R.id.itv_icon_next);
        View            viewFolder1 = getView(R.id.view_level_1);
        View            viewFolder2 = getView(R.id.view_level_2);
        View            viewFolder3 = getView(R.id.view_space);
        View            viewTop     = getView(R.id.view_top);

        // Resets every marker so a recycled view starts blank; the switch and the end check below
        // then turn on at most one of them.
        viewFolder1.setVisibility(View.GONE);
        viewFolder2.setVisibility(View.GONE);
        viewFolder3.setVisibility(View.GONE);
        int level = item.getLevel();
        // The top spacer appears only above the first row.
        viewTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Level 0 shows itv_icon and the first marker, level 1 shows itv_icon_next and the second
        // marker, and any other level leaves both icon views unchanged.
        switch (level) {

            case 1:
                itvIcon.setVisibility(View.GONE);
                itvIconNext.setVisibility(View.VISIBLE);
                viewFolder2.setVisibility(View.VISIBLE);
                break;
            case 0:
                itvIcon.setVisibility(View.VISIBLE);
                itvIconNext.setVisibility(View.GONE);
                viewFolder1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // An end item hides both level markers and shows the spacer instead, whatever its level.
        if (item.isEnd()) {
            viewFolder1.setVisibility(View.GONE);
            viewFolder2.setVisibility(View.GONE);
            viewFolder3.setVisibility(View.VISIBLE);
        }
        String name = item.getName();
        // The count is appended only when positive: name "A" with 3 sub-items shows "A(3)", and
        // with 0 it shows just "A".
        if (item.getSubCount() > 0)
            name += "(" + item.getSubCount() + ")";
        tvName.setText(name);
    }
}
