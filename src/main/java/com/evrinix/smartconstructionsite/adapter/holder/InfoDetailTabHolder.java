/*
 * Binds the action bar under a document: a read count plus collect, like and share buttons. Each
 * counter shows a fallback text at zero and a count otherwise. The collect and like icons switch
 * between filled and outline glyphs, and between highlight and default colours, by the bean's
 * state. A holder-level flag set through setShowButton hides all three buttons, and share also
 * needs the bean to allow it.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DocumentBean;

public class InfoDetailTabHolder extends BaseViewHolder<DocumentBean> {

    public static final int layoutResId = R.layout.item_info_detail_tab;

    private BaseActivity mActivity;
    /**
     * This defaults to true, so the buttons show unless setShowButton(false) is called before
     * convert.
     */
    private boolean isShowButton = true;

    public InfoDetailTabHolder(BaseActivity mActivity, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(itemView, onItemAdapterClickListener);
        this.mActivity = mActivity;
    }

    @Override
    public void convert(int position, DocumentBean bean) {

        TextView tv_review = getView(R.id.tv_review);
        LinearLayout line_sc = getView(R.id.line_sc);
        TextView tv_sc = getView(R.id.tv_sc);
        LinearLayout line_dz = getView(R.id.line_dz);
        TextView tv_dz = getView(R.id.tv_dz);
        LinearLayout line_fx = getView(R.id.line_fx);
        TextView tv_fx = getView(R.id.tv_fx);

        IconTextView itv_sc = getView(R.id.itv_sc);
        IconTextView itv_dz = getView(R.id.itv_dz);
        IconTextView itv_fx = getView(R.id.itv_fx);

        // A read count of zero shows the no-reads text, and a count of 12 shows "阅读量12人".
        if (bean.getYdNum() == 0) {
            tv_review.setText("暂无阅读");
        } else {
            tv_review.setText("阅读量" + bean.getYdNum() + "人");

        }

        // The icon and its label share one colour, so the whole collect button looks active or
        // inactive. mContext comes from the base holder.
        if (bean.isSc()) {
            itv_sc.setText(mContext.getResources().getText(R.string.ic_shoucangmian));
            itv_sc.setTextColor(mContext.getResources().getColor(R.color.color_fe9900));
            tv_sc.setTextColor(mContext.getResources().getColor(R.color.color_fe9900));
        } else {
            itv_sc.setText(mContext.getResources().getText(R.string.ic_shoucangxian));
            itv_sc.setTextColor(mContext.getResources().getColor(R.color.color_333));
            tv_sc.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }

        // This follows the same zero rule: 0 gives the no-collections text and 4 gives "收藏4个".
        if (bean.getScNum() == 0) {
            tv_sc.setText("暂无收藏");
        } else {
            tv_sc.setText("收藏" + bean.getScNum() + "个");
        }

        // The like state mirrors the collect logic, using the like glyphs and the same two
        // colours.
        if (bean.isDz()) {
            itv_dz.setText(mContext.getResources().getText(R.string.ic_dianzanmian));
            itv_dz.setTextColor(mContext.getResources().getColor(R.color.color_fe9900));
            tv_dz.setTextColor(mContext.getResources().getColor(R.color.color_fe9900));
        } else {
            itv_dz.setText(mContext.getResources().getText(R.string.ic_dianzanxian));
            itv_dz.setTextColor(mContext.getResources().getColor(R.color.color_333));
            tv_dz.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }

        if (bean.getDzNum() == 0) {
            tv_dz.setText("暂无点赞");
        } else {
            tv_dz.setText("点赞" + bean.getDzNum() + "个");
        }

        // All three containers are registered for clicks even when they are hidden below. A GONE
        // view receives no taps.
        addOnClick(R.id.line_sc, R.id.line_dz, R.id.line_fx);

        // Share needs both the holder flag and the bean's share flag, so a bean with sharing off
        // hides it even when the buttons are shown.
        line_fx.setVisibility(isShowButton && bean.isFx() ? View.VISIBLE : View.GONE);
        line_dz.setVisibility(isShowButton ? View.VISIBLE : View.GONE);
        line_sc.setVisibility(isShowButton ? View.VISIBLE : View.GONE);

        // With the buttons gone, the read count is alone in its horizontal chain. Switching the
        // chain to packed groups it instead of spreading it.
        if (!isShowButton) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_review.getLayoutParams();
            params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
            tv_review.setLayoutParams(params);
        }

    }

    /**
     * Call this before binding, because the flag is read during each convert.
     */
    public void setShowButton(boolean isShowButton) {
        this.isShowButton = isShowButton;
    }
}
