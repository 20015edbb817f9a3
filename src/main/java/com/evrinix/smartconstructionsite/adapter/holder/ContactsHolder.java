/*
 * Binds one person row of a contacts list: name, avatar, a line of joined group names, a line of
 * joined place names and an edit button. The group line lists work areas when setArea(true) was
 * called. Otherwise it lists departments or teams, chosen by the person's user type. The edit
 * button depends on setCanEdit and on the resource list from the OnResListener. Because a holder
 * is reused across rows, the three setters should be called before convert, and convert sets or
 * clears each text it fills so nothing from an earlier row stays.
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
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.PlaceBean;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class ContactsHolder extends BaseViewHolder<UserBean> {

    public static final int layoutResId = R.layout.item_contacts;
    /**
     * Supplies the resource list that gates the edit button; while it is null the button stays
     * hidden.
     */
    public OnResListener  mOnResListener;
    /**
     * True makes the group line list work areas; false makes it list departments or teams.
     */
    private       boolean isArea;
    private BaseActivity mActivity;
    private boolean         mCanEdit;

    public ContactsHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;

    }


    public void setCanEdit(boolean canEdit) {
        this.mCanEdit = canEdit;
    }

    public void setArea(boolean area) {
        isArea = area;
    }

    @Override
    public void convert(int position, UserBean item) {

        TextView tvName     = getView(R.id.tv_name);
        TextView tvDirector = getView(R.id.tv_director);
        TextView tvArea     = getView(R.id.tv_area);
        TextView tvEdit     = getView(R.id.tv_edit);


        ImageView ivHeader = getView(R.id.iv_header);

        View      viewLine = getView(R.id.view_1);
        // Visible only when editing is allowed, a listener is set, its list is not empty and it
        // contains at least one of the three keys. The && chain stops at the first false test, so
        // getResList is never called on a null listener.
        tvEdit.setVisibility(mCanEdit && mOnResListener != null &&
                !StringUtil.isEmpty(mOnResListener.getResList()) &&
                (mOnResListener.getResList().contains("zzjg_rygl") ||
                        mOnResListener.getResList().contains("gsgl_rygl") ||
                        mOnResListener.getResList().contains("gqgl_rygl")) ? View.VISIBLE : View.GONE);
        tvName.setText(item.getName());
        GlideAppUtil.loadPrivateUrl(ivHeader, item.getTxUrl(), R.drawable.default_header, true);
        // Registers the edit button with the base holder's click handling, so taps on it go to the
        // listener passed to the constructor.
        addOnClick(R.id.tv_edit);
        // Cleared first so that, when the chosen source is empty, the row does not keep the group
        // text of the item it showed before.
        tvArea.setText("");
        if (isArea) {
            // The stored string is parsed into WorkAreaBean objects, and Constants.getNames joins
            // their names into one label.
            if (!StringUtil.isEmpty(item.getAreaNames())) {
                tvArea.setText(Constants.getNames(Constants.parseArray(item.getAreaNames(), WorkAreaBean.class)));
            }
        } else {
            // User type 1 shows departments; any other type, including 0, shows teams.
            if (item.getUserType() == 1) {
                if (!StringUtil.isEmpty(item.getDeptNames()))
                    tvArea.setText(Constants.getNames(Constants.parseArray(item.getDeptNames(), DeptBean.class)));
            } else {
                if (!StringUtil.isEmpty(item.getTeamNames()))
                    tvArea.setText(Constants.getNames(Constants.parseArray(item.getTeamNames(), TeamBean.class)));
            }
        }
        if (StringUtil.isEmpty(item.getPlaceDict())) {
            tvDirector.setText("");
        } else
            tvDirector.setText(Constants.getNames(Constants.parseArray(item.getPlaceDict(), PlaceBean.class)));
        // Hides the divider under the last row: with getSize() 5, position 4 has no line and
        // positions 0 to 3 keep theirs.
        viewLine.setVisibility(position == getSize() - 1 ? View.GONE : View.VISIBLE);
    }

    public void setOnResListener(OnResListener onResListener) {
        mOnResListener = onResListener;
    }
}
