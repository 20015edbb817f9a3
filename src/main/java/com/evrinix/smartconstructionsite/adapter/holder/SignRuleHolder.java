/*
 * Shows one sign rule as a row: the point name as the title, then three tab rows holding the
 * rule's address, its sign time and its allowed distance, each read straight from the bean.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class SignRuleHolder extends BaseViewHolder<SignRuleBean> {
    public static final int layoutResId = R.layout.item_sign_rule;
    private BaseActivity mActivity;
    public SignRuleHolder(BaseActivity activity, View view, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(view, onItemAdapterClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, SignRuleBean signRuleBean) {

        TextView tv_name = getView(R.id.tv_name);
        CommonClickTab cct_dd= getView(R.id.cct_dd);
        CommonClickTab cct_sj= getView(R.id.cct_sj);
        CommonClickTab cct_fw= getView(R.id.cct_fw);


        tv_name.setText(signRuleBean.getSignPoiName());
        cct_dd.setTextTab(signRuleBean.getSignAddress());
        cct_sj.setTextTab(signRuleBean.getSignTime());
        // The distance gets a metre suffix, so a distance of 300 is shown as 300米.
        cct_fw.setTextTab(signRuleBean.getDistance()+"米");
    }
}
