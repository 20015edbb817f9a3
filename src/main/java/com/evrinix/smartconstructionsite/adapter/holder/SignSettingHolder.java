/*
 * Binds one settings row to a CommonClickTab. The title comes from the bean, and the tab text
 * comes either from the bean's plain tab string or from its data object.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.BaseBean;
import com.evrinix.smartconstructionsite.bean.SignSettingBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class SignSettingHolder extends BaseViewHolder<SignSettingBean> {
    public static final int layoutResId = R.layout.item_sign_setting;
    private BaseActivity mActivity;
    public SignSettingHolder(BaseActivity activity, View view, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(view, onItemAdapterClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, SignSettingBean signSettingBean) {
        CommonClickTab cct = getView(R.id.cct);
        cct.setTextTitle(signSettingBean.getTitle());
        // With no data, the plain tab string is used. A String data value is shown as is and a
        // BaseBean by its name. Data of any other type sets no tab text, so the tab keeps whatever
        // an earlier bind of this recycled view wrote.
        if (signSettingBean.getData()==null){

            cct.setTextTab(signSettingBean.getTab());
        }else {
            Object data = signSettingBean.getData();
            if (data instanceof String){
                cct.setTextTab((String) data);
            }else if (data instanceof BaseBean){
                cct.setTextTab(((BaseBean) data).getName());
            }
        }
    }
}
