/*
 * Fills item_guanli_sb rows from a GuanliBean: title, count and unit text, one color shared by
 * count and unit, and two background drawables for the left marker views.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.GuanliBean;

public class GuanliSbAdapter extends BaseNormalRecyclerViewAdapter<GuanliBean> {

    public GuanliSbAdapter(Context context) {
        super(context, R.layout.item_guanli_sb);
    }

    @Override
    public void convert(BaseViewHolder<GuanliBean> holder, int position, GuanliBean guanliBean) {

        // A null item returns early, so the recycled row keeps whatever it last showed.
        if (guanliBean == null) {
            return;
        }

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvCount = holder.getView(R.id.tv_count);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        View viewLeft = holder.getView(R.id.view_left);
        View viewLeftBack = holder.getView(R.id.view_left_back);


        tvTitle.setText(guanliBean.getTitle());
        tvCount.setText(guanliBean.getCount() + "");
        tvUnit.setText(guanliBean.getUnit());
        tvCount.setTextColor(guanliBean.getCountColor());
        // The unit shares the count's color, so both change together.
        tvUnit.setTextColor(guanliBean.getCountColor());

        // Both values are drawable resource ids; in the Android API an id of 0 removes the
        // background.
        viewLeft.setBackgroundResource(guanliBean.getLeftResId());
        viewLeftBack.setBackgroundResource(guanliBean.getLeftBackResId());


    }

}
