/*
 * Shows the people in a document log as a horizontal strip of avatars with names. Instead of
 * changing margins, convert sizes empty spacer views on each side of an item, so the strip is
 * inset 20dp at both ends with 10dp spacers between items. Each avatar is loaded from the entry's
 * private URL, with default_header as the fallback image.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DocumentLogBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

/**
 * 描述：评论人
 */
public class UserInfoLogAdapter extends BaseNormalRecyclerViewAdapter<DocumentLogBean> {

    /**
     * Field initializers run after the superclass constructor returns, so they read mContext as
     * that constructor left it.
     */
    private int mDip20 = DimenUtil.dip2px(mContext, 20);
    private int mDip10 = DimenUtil.dip2px(mContext, 10);

    public UserInfoLogAdapter(Context context) {
        super(context, R.layout.item_user_review);
    }

    @Override
    public void convert(BaseViewHolder<DocumentLogBean> holder, int position, DocumentLogBean ret) {
        View view_left = holder.getView(R.id.view_left);
        View view_right = holder.getView(R.id.view_right);
        ImageView iv_header = (ImageView) holder.getView(R.id.iv_header);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        ConstraintLayout.LayoutParams llLayoutParams = (ConstraintLayout.LayoutParams) view_left.getLayoutParams();
        ConstraintLayout.LayoutParams rlLayoutParams = (ConstraintLayout.LayoutParams) view_right.getLayoutParams();
        // Position 0 is checked first, so a one-item list gets 20dp on the left and 10dp on the
        // right.
        if (position == 0) {
            llLayoutParams.width = mDip20;
            rlLayoutParams.width = mDip10;
        } else if (position == mDataList.size() - 1) {
            llLayoutParams.width = mDip10;
            rlLayoutParams.width = mDip20;
        } else {
            llLayoutParams.width = mDip10;
            rlLayoutParams.width = mDip10;
        }
        // Setting the params again pushes the new widths to the spacers and overwrites widths from
        // the view's previous position.
        view_left.setLayoutParams(llLayoutParams);
        view_right.setLayoutParams(rlLayoutParams);
        GlideAppUtil.loadPrivateUrl(iv_header, ret.getTxUrl(), R.drawable.default_header, true);
        tv_name.setText(ret.getXtLrrxm());
    }
}
