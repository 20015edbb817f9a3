/*
 * Shows an attachment row: one tab shows the file name joined to its suffix, and another shows the
 * suffix alone. The itv_del view is also registered for clicks.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.AddInfoBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class AddInfoFujinaHolder extends BaseViewHolder<AddInfoBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_add_info_fujian;

    public AddInfoFujinaHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
    }


    @Override
    public void convert(final int position, final AddInfoBean item) {
        CommonClickTab cct_fujian = (CommonClickTab) getView(R.id.cct_fujian);
        CommonClickTab cct_suffix = (CommonClickTab) getView(R.id.cct_suffix);
        // An empty name clears the file tab even when a suffix exists; the name "plan" with suffix
        // "pdf" shows "plan.pdf".
        if (StringUtil.isEmpty(item.getFujianName())) {
            cct_fujian.setTextTab("");
        } else {
            cct_fujian.setTextTab(item.getFujianName() + "." + item.getFujianSuffix());
        }
        // The suffix tab is set whether or not a name is present.
        cct_suffix.setTextTab(item.getFujianSuffix());
        addOnClick(R.id.itv_del);
    }
}
