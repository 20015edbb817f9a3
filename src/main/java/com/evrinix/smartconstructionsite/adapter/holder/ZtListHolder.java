/*
 * Shows a DictBean as a tab whose title is the item name and whose optional icon is chosen by the
 * item value. convert treats the holder's whole item view as a CommonClickTab, so the root of
 * item_zt_list must be that widget or the cast throws ClassCastException. Icon strings are
 * resolved through the activity given to the constructor.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class ZtListHolder extends BaseViewHolder<DictBean> {
    public static final int layoutResId = R.layout.item_zt_list;
    private BaseActivity mActivity;

    public ZtListHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener adapterClickListener) {
        super(itemView,adapterClickListener);
        this.mActivity = mActivity;
    }

    @Override
    public void convert(int position, DictBean item) {
        CommonClickTab ccTab = (CommonClickTab) getConvertView();
        ccTab.setTextTitle(item.getItemName());

        // An empty value hides the icon and skips the lookup below.
        if (StringUtil.isEmpty(item.getItemValue())){
            ccTab.setVisibleIcon(false);
        }else {
            ccTab.setVisibleIcon(true);
            // Each known code maps to one string resource used as the icon text, for example
            // "jyny" selects R.string.ic_jieyuenengyuan. An unrecognised code still shows the icon
            // but leaves its text untouched, so the tab keeps whatever icon text it already had.
            switch (item.getItemValue()){
                case "hbsg":
                    ccTab.setTextIcon(mActivity.getResources().getText(R.string.ic_huanbaoshigong));
                    break;
                case "jyny":
                    ccTab.setTextIcon(mActivity.getResources().getText(R.string.ic_jieyuenengyuan));
                    break;
                case "jyyd":
                    ccTab.setTextIcon(mActivity.getResources().getText(R.string.ic_jieyueyongdi));
                    break;
                case "jyys":
                    ccTab.setTextIcon(mActivity.getResources().getText(R.string.ic_jieyueyongshui));
                    break;
                case "jycl":
                    ccTab.setTextIcon(mActivity.getResources().getText(R.string.ic_jieyuecailiao));
                    break;
                case "sjyhbxcbd":
                    ccTab.setTextIcon(mActivity.getResources().getText(R.string.ic_sijieyihuanbaoxuanchuanbaodao));
                    break;
                case "hbjyjy":
                    ccTab.setTextIcon(mActivity.getResources().getText(R.string.ic_huanbaojieyuejiaoyu));
                    break;
                default:
                    break;

            }
        }
    }
}
