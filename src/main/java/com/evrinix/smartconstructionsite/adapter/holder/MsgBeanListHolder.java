/*
 * Binds one MsgBean to a message-list row. Messages of type "rdtz" also show a header image loaded
 * through GlideAppUtil, a title, a sender line and a white background. Other types hide those
 * three views. Every row then gets its type name, time and content, and the bean's state decides
 * how the row is styled.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class MsgBeanListHolder extends BaseViewHolder<MsgBean> {
    public static final int layoutResId = R.layout.item_msg_list;
    private BaseActivity mActivity;


    public MsgBeanListHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, MsgBean bean) {
        TextView tvType = getView(R.id.tv_type);
        TextView tvTime = getView(R.id.tv_time);
        TextView tvTitle = getView(R.id.tv_title);
        TextView tvFsr = getView(R.id.tv_fsr);
        ImageView ivHeader = getView(R.id.iv_header);

        if ("rdtz".equals(bean.getMsgType())) {//热点
            ivHeader.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvFsr.setVisibility(View.VISIBLE);
            GlideAppUtil.loadPrivateUrl(ivHeader, bean.getRdtzImgUrl());
            getConvertView().setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            tvTitle.setText(bean.getMsgTitle());
            // The sender line appends getXtLrrxm to a fixed prefix, so a null value shows as the
            // text "null".
            tvFsr.setText("发送人:" + bean.getXtLrrxm());
        } else {
            ivHeader.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvFsr.setVisibility(View.GONE);
        }

        TextView tvContent = getView(R.id.tv_content);
        View viewRead = getView(R.id.view_read);

        // State 3 is the only value that puts type, time and content into the selected state and
        // hides view_read. Every other state, including 0 or unknown codes, shows view_read with
        // unselected text.
        tvType.setSelected(bean.getState() == 3);
        tvTime.setSelected(bean.getState() == 3);
        tvContent.setSelected(bean.getState() == 3);
        viewRead.setVisibility(bean.getState() == 3 ? View.GONE : View.VISIBLE);

        tvType.setText(bean.getMsgTypeName());
        tvTime.setText(bean.getXtLrsj());
        tvContent.setText(bean.getMsgContent());

        addOnClick(R.id.itv_delete);
    }


}
