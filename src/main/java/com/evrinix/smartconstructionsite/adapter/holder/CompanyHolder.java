/*
 * Fills one organisation-tree row according to the entry's level. Each level sets the icon glyph,
 * size and color, one of two divider views, and the row background. Level 0 uses a fixed icon, a
 * white background and no right arrow. Level 1 uses a fixed icon with the second divider, and
 * level 2 takes its icon, size and color from the bean. An end flag then overrides the dividers
 * with a spacer.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DepartMent;

public class CompanyHolder extends BaseViewHolder<DepartMent> {
    public static final int layoutResId = R.layout.item_department;
    private BaseActivity mActivity;

    public CompanyHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;
    }

    @Override
    public void convert(int position, DepartMent b) {
        IconTextView itvIcon = getView(R.id.itv_icon);
        IconTextView itvRight = getView(R.id.itv_right);
        TextView tvName = getView(R.id.tv_name);
        View viewLevel1 = getView(R.id.view_level_1);
        View viewLevel2 = getView(R.id.view_level_2);
        View viewSpace = getView(R.id.view_space);
        // Dividers and spacer are reset to GONE on every bind, so recycled rows do not keep views
        // shown by an earlier level.
        viewLevel1.setVisibility(View.GONE);
        viewLevel2.setVisibility(View.GONE);
        viewSpace.setVisibility(View.GONE);

        // The right arrow is shown by default; only level 0 hides it again.
        itvRight.setVisibility(View.VISIBLE);

        // Levels other than 0, 1 and 2 skip every case, so the icon, its size and color, and the
        // background keep their previous values.
        switch (b.getLevel()){
            case 0:
                itvIcon.setText(mActivity.getResources().getString(R.string.ic_lvdi));
                itvIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22.6f);
                itvIcon.setTextColor(mActivity.getResources().getColor(R.color.color_51a81c));
                viewLevel1.setVisibility(View.VISIBLE);
                getConvertView().setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                itvRight.setVisibility(View.GONE);
                break;
            case 1:
                itvIcon.setText(mActivity.getResources().getString(R.string.ic_zuzhijiagou));
                itvIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.7f);
                itvIcon.setTextColor(mActivity.getResources().getColor(R.color.color_1b82d2));
                viewLevel2.setVisibility(View.VISIBLE);
                getConvertView().setBackgroundResource(R.drawable.ripple_btn_shape_white_d9dce0);
                break;
            case 2:
                itvIcon.setText(b.getIcon());
                // The bean's size is applied in dip units, matching the fixed sizes of the other
                // levels.
                itvIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP,b.getSize());
                itvIcon.setTextColor(b.getColor());
                viewLevel1.setVisibility(View.VISIBLE);
                getConvertView().setBackgroundResource(R.drawable.ripple_btn_shape_white_d9dce0);
                break;
        }
        // Applied after the switch, so an end entry shows the spacer and hides both dividers
        // whatever its level.
        if(b.isEnd()){
            viewSpace.setVisibility(View.VISIBLE);
            viewLevel1.setVisibility(View.GONE);
            viewLevel2.setVisibility(View.GONE);
        }

        tvName.setText(b.getName());
    }
}
