/*
 * Sizes and binds one home-screen shortcut button as a square cell. The cell side is computed once
 * in the constructor from the screen width and reused on each bind, and the icon takes half that
 * side. A corner badge shows only for draggable buttons, with a delete or add glyph chosen by the
 * bean's delete flag.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.ResourceUtil;
import com.dalvato.library.utils.ScreenUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;

public class IndexButtonHolder extends BaseViewHolder<IndexButtonBean> {
    public static final int layoutResId = R.layout.item_index_button;
    private Context mContext;
    private final int mDp20;
    private final int mDp10;
    private final int mWidth;

    public IndexButtonHolder(Context context, View itemView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(itemView, onItemAdapterClickListener);
        this.mContext = context;

        int screenWidth = ScreenUtil.getScreenWidth(mContext);

        mDp20 = DimenUtil.dip2px(mContext, 20.0F);
        // The gap between cells is 1 dp converted to pixels.
        mDp10 = DimenUtil.dip2px(mContext, 1.0F);

        // four square buttons per row, separated by three gaps
        mWidth = (screenWidth - mDp10 * 3) / 4;
    }


    @Override
    public void convert(int position, IndexButtonBean bean) {

        View convertView = getConvertView();
        // The cast assumes the row's layout params are RecyclerView params. Both sides are set to
        // the precomputed width so the cell stays square.
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) convertView.getLayoutParams();
        itemParams.width = mWidth;
        itemParams.height = mWidth;
        convertView.setLayoutParams(itemParams);

        ImageView iv_img = getView(R.id.iv_img);
        ViewGroup.LayoutParams params = iv_img.getLayoutParams();
        // The icon is half the cell side, which is 133 px in the 267 px example.
        params.width = mWidth / 2;
        params.height = mWidth / 2;
        iv_img.setLayoutParams(params);


        // The bean's icon value is turned into a drawable resource id through ResourceUtil at bind
        // time.
        iv_img.setImageResource(ResourceUtil.getDrawableId(mContext, bean.getIcon()));
        TextView tv_name = getView(R.id.tv_name);
        tv_name.setText(bean.getButtonName());

        IconTextView itv_delete = getView(R.id.itv_delete);
        itv_delete.setVisibility(bean.isCanDrag() ? View.VISIBLE : View.GONE);
        Resources resources = mContext.getResources();
        // The glyph is the delete icon for buttons flagged for deletion and the add icon
        // otherwise.
        itv_delete.setText(bean.isDelete() ? resources.getText(R.string.ic_shanchu) : resources.getText(R.string.ic_jia));
    }
}
