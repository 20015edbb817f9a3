/*
 * Binds one dictionary row showing the item name and, when a selection list is supplied, a check
 * icon that shows whether that list contains the item.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DictBean;

import java.util.List;

public class DictHolder extends BaseViewHolder<DictBean> {

    public static final int         layoutResId = R.layout.item_dict;
    /**
     * Shared list of chosen items, set by setSelected. Null hides the icon entirely, while an
     * empty list shows every row unchecked. Membership is tested with contains, so it depends on
     * DictBean's equals.
     */
    private             List<DictBean> mSelected;
    private BaseActivity mActivity;

    public DictHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;

    }


    @Override
    public void convert(int position, DictBean item) {
        IconTextView itvSelect = getView(R.id.itv_select);

        if (mSelected != null) {
            // The same contains test drives both the selected state and the glyph, so the two
            // always agree.
            itvSelect.setSelected(mSelected.contains(item));
            itvSelect.setText(mSelected.contains(item) ? mActivity.getResources().getText(R.string.ic_xuanze)
                    : mActivity.getResources().getText(R.string.ic_weixuanze));
            itvSelect.setVisibility(View.VISIBLE);
        } else itvSelect.setVisibility(View.GONE);
        setText(R.id.tv_name, item.getItemName());

    }

    public void setSelected(List<DictBean> selected) {
        mSelected = selected;
    }
}
