/*
 * Binds one comment in a document's review list: the commenter's avatar, name, date and text, plus
 * a delete action. The section header views show only on the bean marked first, so the header
 * appears once above the list rather than on every comment.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DocumentReViewBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class InfoDetailReViewHolder extends BaseViewHolder<DocumentReViewBean> {

    public static final int layoutResId = R.layout.item_info_detail_review;
    private BaseActivity mActivity;

    public InfoDetailReViewHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(itemView, onItemAdapterClickListener);
        this.mActivity = mActivity;
    }

    @Override
    public void convert(int position, DocumentReViewBean bean) {

        View view_top = getView(R.id.view_top);
        View view_hint = getView(R.id.view_hint);
        TextView tv_title_hint = getView(R.id.tv_title_hint);
        ImageView iv_header = getView(R.id.iv_header);
        TextView tv_name = getView(R.id.tv_name);
        TextView tv_bm = getView(R.id.tv_bm);
        TextView tv_time = getView(R.id.tv_time);
        TextView tv_content = getView(R.id.tv_content);
        TextView tv_del = getView(R.id.tv_del);

        // Header visibility is set both ways on every bind, because a recycled row that was first
        // may be rebound as a later comment.
        view_top.setVisibility(bean.isFirst() ? View.VISIBLE : View.GONE);
        view_hint.setVisibility(bean.isFirst() ? View.VISIBLE : View.GONE);
        tv_title_hint.setVisibility(bean.isFirst() ? View.VISIBLE : View.GONE);

        GlideAppUtil.loadPrivateUrl(iv_header, bean.getTxUrl(), R.drawable.default_header, new boolean[]{true});
        tv_name.setText(bean.getXtLrrxm());
        // DateUtil reformats the raw entry time string before it is displayed.
        tv_time.setText(DateUtil.transferDateStringNyr(bean.getXtLrsj()));
        tv_content.setText(bean.getContent());
        // The department field is always hidden in this row.
        tv_bm.setVisibility(View.GONE);

        // Only the delete text is registered for clicks, so the rest of the row has no extra click
        // target here.
        addOnClick(R.id.tv_del);
    }
}
