/*
 * Renders one BaseBean as a checkable row with its name and a check icon. For
 * CanTeenDiningUserBean items it also shows the mobile number and the user type. The icon follows
 * the bean's isSelect flag and is set in full on each bind, so recycled rows do not carry state
 * over.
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
import com.evrinix.smartconstructionsite.bean.BaseBean;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;

public class SelectBaseBeanHolder extends BaseViewHolder<BaseBean> {
    public static final int layoutResId = R.layout.item_select_base_bean;
    private BaseActivity mActivity;
    private int mSelectedColor, mUnSelectedColor;

    public SelectBaseBeanHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity = activity;
        // Resolves both colors from resources once, when the holder is built; setSelectedColor and
        // setUnSelectedColor can replace them later.
        mSelectedColor = mActivity.getResources().getColor(R.color.color_1b82d2);
        mUnSelectedColor = mActivity.getResources().getColor(R.color.color_4d4d4d);
    }

    @Override
    public void convert(int position, BaseBean baseBean) {
        TextView tvName = getView(R.id.tv_name);

        TextView tv_value = getView(R.id.tv_value);
        TextView tv_type = getView(R.id.tv_type);
        IconTextView itvSelect = getView(R.id.itv_select);
        tvName.setText(baseBean.getName());
        // Checked draws ic_xuanze at 20dip in color_1b82d2; unchecked draws ic_weixuanze at
        // 16.7dip in color_4d4d4d. Both branches read their color from resources on every bind.
        if (baseBean.isSelect()) {
            //checked
            itvSelect.setTextColor(mActivity.getResources().getColor(R.color.color_1b82d2));
            itvSelect.setText(mActivity.getResources().getString(R.string.ic_xuanze));
            itvSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            //uncheck
            itvSelect.setTextColor(mActivity.getResources().getColor(R.color.color_4d4d4d));
            itvSelect.setText(mActivity.getResources().getString(R.string.ic_weixuanze));
            itvSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.7f);
        }
        // Only CanTeenDiningUserBean carries a mobile number and a user type. Any other BaseBean
        // sets both extra views to GONE so they take no space. tv_value is made visible again here
        // because a recycled row may have hidden it for an earlier item of another type.
        if (baseBean instanceof CanTeenDiningUserBean) {
            tv_value.setVisibility(View.VISIBLE);
            CanTeenDiningUserBean bean = (CanTeenDiningUserBean) baseBean;
            tv_value.setText(bean.getMobile());
            tv_type.setText(bean.getUserType());
        } else {
            tv_value.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
        }
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setUnSelectedColor(int color) {
        mUnSelectedColor = color;
    }
}
