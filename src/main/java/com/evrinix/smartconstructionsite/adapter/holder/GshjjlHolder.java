/*
 * Binds one row that is either an add-entry row or a record row, chosen by the item's edit flag.
 * The two states show opposite sets of the same six views, so a reused view shows only one set.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.GshjjlBean;

public class GshjjlHolder extends BaseViewHolder<GshjjlBean> {

    public static final int         layoutResId = R.layout.item_gshjjl;
    private             BaseActivity mActivity;

    public GshjjlHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;

    }


    @Override
    public void convert(int position, GshjjlBean item) {

        TextView     tvText  = getView(R.id.tv_name);
        IconTextView itvRitht= getView(R.id.itv_right);
        View         viewTen = getView(R.id.view_1);
        View         view10  = getView(R.id.view_10);
        IconTextView itvAdd  = getView(R.id.itv_add);
        TextView    tvAdd    = getView(R.id.tv_add);

        // Edit-flag rows show only view_10, the add icon and the add label, and leave the name
        // text unset.
        if (item.isEdit()) {
            tvText.setVisibility(View.GONE);
            itvRitht.setVisibility(View.GONE);
            viewTen.setVisibility(View.GONE);
            view10.setVisibility(View.VISIBLE);
            itvAdd.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {

            tvText.setVisibility(View.VISIBLE);
            itvRitht.setVisibility(View.VISIBLE);
            viewTen.setVisibility(View.VISIBLE);
            view10.setVisibility(View.GONE);
            itvAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            // Only record rows receive text, taken from getJcqk; add rows keep whatever text the
            // view held before, hidden.
            tvText.setText(item.getJcqk());
        }
    }
}
