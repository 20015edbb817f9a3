/*
 * Renders one UserBean as a selectable person row: a check icon driven by isSelect, an avatar
 * loaded from the URL that getTxUrl returns, and the user's name.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class SelectDirectorHolder extends BaseViewHolder<UserBean> {
    public static final int layoutResId = R.layout.item_director_select;
    private BaseActivity mActivity;
    public SelectDirectorHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity=activity;
    }

    @Override
    public void convert(int position, UserBean userBean) {
        IconTextView itvSelect=getView(R.id.itv_select);
        ImageView ivHeader=getView(R.id.iv_header);
        TextView tvName=getView(R.id.tv_name);
        // Glyph, color and size are all set in both branches so a recycled row matches the current
        // user. Selected draws ic_xuanze at 20dip in color_1b82d2; otherwise ic_weixuanze at
        // 16.7dip in color_4d4d4d.
        if(userBean.isSelect()){
            itvSelect.setText(mActivity.getResources().getString(R.string.ic_xuanze));
            itvSelect.setTextColor(mActivity.getResources().getColor(R.color.color_1b82d2));
            itvSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        }else{
            itvSelect.setText(mActivity.getResources().getString(R.string.ic_weixuanze));
            itvSelect.setTextColor(mActivity.getResources().getColor(R.color.color_4d4d4d));
            itvSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.7f);
        }
        // The avatar is requested again on every bind, so a recycled row asks for the current
        // user's image, not the last one shown. The default_header drawable and the true flag are
        // handed to GlideAppUtil as they are.
        GlideAppUtil.loadPrivateUrl(ivHeader,userBean.getTxUrl(),R.drawable.default_header,true);
        tvName.setText(userBean.getName());

    }
}
