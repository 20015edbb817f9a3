/*
 * Binds one user search result: avatar, name, phone and user type, plus four optional lines for
 * place, department or team, company and area. Each optional value is a serialized array string
 * that Constants.parseArray turns into its bean type and Constants.getNames joins for display. A
 * line is hidden when its value is empty, so recycled rows do not show another user's optional
 * data.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.PlaceBean;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class UserSearchtHolder extends BaseViewHolder<UserBean> {
    public static final int layoutResId = R.layout.item_user_search;
    private BaseActivity mActivity;
    public UserSearchtHolder(BaseActivity activity, View view, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(view, onItemAdapterClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, UserBean userBean) {
        ImageView iv_header = getView(R.id.iv_header);
        TextView tv_name = getView(R.id.tv_name);
        TextView tv_user_type = getView(R.id.tv_user_type);
        TextView tv_phone = getView(R.id.tv_phone);
        TextView tv_company = getView(R.id.tv_company);
        TextView tv_dept = getView(R.id.tv_dept);
        TextView tv_area = getView(R.id.tv_area);
        TextView tv_zw = getView(R.id.tv_zw);
        GlideAppUtil.loadPrivateUrl(iv_header, userBean.getTxUrl(), R.drawable.default_header, true);
        tv_name.setText(userBean.getUserName());
        tv_phone.setText(userBean.getMobile());
        tv_user_type.setText(userBean.getUserTypeDict());
        // Unlike the company line, the place and area lines also clear their text when hidden.
        if (StringUtil.isEmpty(userBean.getPlaceDict())) {
            tv_zw.setText("");
            tv_zw.setVisibility(View.GONE);
        } else {
            tv_zw.setText(Constants.getNames(Constants.parseArray(userBean.getPlaceDict(), PlaceBean.class)));
            tv_zw.setVisibility(View.VISIBLE);
        }
        // tv_dept starts hidden and is shown only when the list chosen by user type has data. Type
        // 1 reads department names as DeptBean, and every other type reads team names as TeamBean.
        // While hidden it may still hold an earlier row's text, but that text is not visible.
        tv_dept.setVisibility(View.GONE);
        if (userBean.getUserType() == 1) {
            if (!StringUtil.isEmpty(userBean.getDeptNames())) {
                tv_dept.setText(Constants.getNames(Constants.parseArray(userBean.getDeptNames(), DeptBean.class)));
                tv_dept.setVisibility(View.VISIBLE);
            }
        }else {
            if (!StringUtil.isEmpty(userBean.getTeamNames())) {
                tv_dept.setText(Constants.getNames(Constants.parseArray(userBean.getTeamNames(), TeamBean.class)));
                tv_dept.setVisibility(View.VISIBLE);
            }
        }
        if (!StringUtil.isEmpty(userBean.getCompDict())) {
            tv_company.setText(Constants.getNames(Constants.parseArray(userBean.getCompDict(), CompanyBean.class)));
            tv_company.setVisibility(View.VISIBLE);
        }else {
            tv_company.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(userBean.getAreaNames())) {
                tv_area.setText(Constants.getNames(Constants.parseArray(userBean.getAreaNames(), WorkAreaBean.class)));
            tv_area.setVisibility(View.VISIBLE);
        }else {
            tv_area.setText("");
            tv_area.setVisibility(View.GONE);
        }
    }
}
