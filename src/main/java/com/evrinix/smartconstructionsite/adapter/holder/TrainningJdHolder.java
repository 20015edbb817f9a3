/*
 * Binds one training progress row: a CommonClickTab titled with the training's name, with the text
 * from getTraFinish_dict as its tab.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class TrainningJdHolder extends BaseViewHolder<TranningListBean> {
    public static final int layoutResId = R.layout.item_trainning_jd;
    private BaseActivity mActivity;
    public TrainningJdHolder(BaseActivity activity, View view, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(view, onItemAdapterClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, TranningListBean tranningListBean) {
        CommonClickTab cct = getView(R.id.cct);

        cct.setTextTitle(tranningListBean.getTraName());
        // The tab shows the bean's display text for the finish state, not the numeric traFinish
        // code that the detail holder tests.
        cct.setTextTab(tranningListBean.getTraFinish_dict());

    }
}
