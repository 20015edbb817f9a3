/*
 * Fills each item_guanli row with a GuanliBean's title, count and unit, and tints the count with
 * the bean's color.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.GuanliBean;

public class GuanliAdapter extends BaseNormalRecyclerViewAdapter<GuanliBean> {
    public GuanliAdapter(Context context) {
        super(context, R.layout.item_guanli);
    }

    @Override
    public void convert(BaseViewHolder<GuanliBean> holder, int position, GuanliBean guanliBean) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvCount = holder.getView(R.id.tv_count);
        TextView tvUnit = holder.getView(R.id.tv_unit);

        tvTitle.setText(guanliBean.getTitle());
        // Concatenating with "" passes a String to setText; a bare int would go to setText(int)
        // and be read as a string resource id.
        tvCount.setText(guanliBean.getCount() + "");
        tvUnit.setText(guanliBean.getUnit());
        // getCountColor must give a color value such as 0xFFFF0000, not a color resource id.
        tvCount.setTextColor(guanliBean.getCountColor());

    }
}
