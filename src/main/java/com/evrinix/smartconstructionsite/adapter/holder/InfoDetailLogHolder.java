/*
 * Binds the read-log section of a document detail: a read-count line and a nested RecyclerView of
 * readers. Filling the nested list is delegated to UserInfoLogHolder, which receives the reader
 * list and the child click listener set on this holder.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DocumentDetailBean;
import com.evrinix.smartconstructionsite.bean.DocumentLogBean;

public class InfoDetailLogHolder extends BaseViewHolder<DocumentDetailBean> {

    public static final int layoutResId = R.layout.item_info_detail_log;
    private BaseActivity     activity;
    /**
     * This listener handles taps on individual readers in the nested list. It is handed to the
     * child holder only when that holder is created, so it must be set before the first convert.
     */
    private OnItemAdapterClickListener<DocumentLogBean> onChildItemAdapterClickListener;

    public InfoDetailLogHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(itemView, onItemAdapterClickListener);
        this.activity = activity;
    }

    @Override
    public void convert(int position, DocumentDetailBean bean) {
        View view_parent = getView(R.id.view_parent);
        TextView tv_title_hint = getView(R.id.tv_title_hint);
        TextView tv_log = getView(R.id.tv_log);
        RecyclerView recycler_view_review = getView(R.id.recycler_view_review);

        if (StringUtil.isEmpty(bean)){
            tv_log.setText("暂无阅读");
        }else {
            // The count is the size of the bean's log list, so three entries give "3人已阅读".
            tv_log.setText(bean.getLog().size() + "人已阅读");
        }

        // A child holder stored as the nested RecyclerView's tag is reused. Otherwise a new one is
        // built around that RecyclerView and this row's view.
        UserInfoLogHolder userInfoHolder = (UserInfoLogHolder) recycler_view_review.getTag();

        if (null == userInfoHolder) {
            userInfoHolder = new UserInfoLogHolder(activity, recycler_view_review, mConvertView,onChildItemAdapterClickListener);
        }
        userInfoHolder.conver(position, bean.getLog());
    }

    public void setOnChildItemAdapterClickListener(OnItemAdapterClickListener<DocumentLogBean> onChildItemAdapterClickListener) {
        this.onChildItemAdapterClickListener = onChildItemAdapterClickListener;
    }
}
