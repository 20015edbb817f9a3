/*
 * Lays out IndexButtonBean entries as square tiles sized to fit four across the screen width. Each
 * tile has an icon half the tile's size and the button name, and the layout's delete marker is
 * always hidden.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.ResourceUtil;
import com.dalvato.library.utils.ScreenUtil;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;

public class IndexButtonAdapter extends BaseNormalRecyclerViewAdapter<IndexButtonBean> {

    private BaseActivity mActivity;
    private final int mWidth;
    private final int mDp20;
    private final int mDp10;

    public IndexButtonAdapter(BaseActivity activity) {
        super(activity, R.layout.item_index_button);
        mActivity = activity;
        int width = ScreenUtil.getScreenWidth(mActivity);
        mDp20 = DimenUtil.dip2px(mActivity, 20);
        mDp10 = DimenUtil.dip2px(mActivity, 10);
        // Four columns with five 10dp gaps: if the screen is 1080px and 10dp is 30px, (1080 - 150)
        // / 4 = 232px after integer division.
        mWidth = (width - mDp10 * 5) / 4;
    }

    @Override
    public void convert(BaseViewHolder<IndexButtonBean> holder, int position, IndexButtonBean item) {
        View convertView = holder.getConvertView();
        // The tile size is forced on every bind, overriding whatever size the layout declares.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) convertView.getLayoutParams();

        lp.width = mWidth;
        lp.height = mWidth;
        convertView.setLayoutParams(lp);
        holder.setVisible(R.id.itv_delete, false);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The icon is half a tile, which is 116px in the example above.
        layoutParams.width = mWidth / 2;
        layoutParams.height = mWidth / 2;
        imageView.setLayoutParams(layoutParams);
        // getIcon is turned into a drawable id through ResourceUtil on every bind.
        imageView.setImageResource(ResourceUtil.getDrawableId(mActivity, item.getIcon()));

        TextView textView = (TextView) holder.getView(R.id.tv_name);

        textView.setText(item.getButtonName());

    }

}
