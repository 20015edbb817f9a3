/*
 * Shows picked LocalMedia images as square tiles of a given pixel width. A sentinel ADD entry is
 * appended as an add tile while editing and while there are fewer than nine items. setList and
 * delete keep that sentinel at the end, convert switches each tile between add mode and image
 * mode, and the delete icon is registered as a click target on every row.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PicSelectAdapter extends BaseNormalRecyclerViewAdapter<LocalMedia> {

    private int mWidth;

    private boolean mIsEdit = true;
    private RequestOptions mRequestOptions;
    /**
     * Per-instance marker for the add tile; convert and delete recognise it with equals and
     * contains, and its compress path is set to "add".
     */
    public final LocalMedia ADD = new LocalMedia();

    public PicSelectAdapter(Context context, int width) {
        super(context, R.layout.item_pic_add);
        ADD.setCompressPath("add");
        mWidth = width;
        mRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(DimenUtil.dip2px(mContext, 5), 0))
                .override(mWidth, mWidth);
    }

    @Override
    public void convert(BaseViewHolder<LocalMedia> holder, int position, LocalMedia localMedia) {
        RelativeLayout rela_pic = holder.getView(R.id.rela_pic);
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_add = holder.getView(R.id.tv_add);
        IconTextView itv_delete = (IconTextView) holder.getView(R.id.itv_delete);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rela_pic.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mWidth;
        rela_pic.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutLp = iv_img.getLayoutParams();
        layoutLp.width = mWidth;
        layoutLp.height = mWidth;
        iv_img.setLayoutParams(layoutLp);

        // The add tile shows only tv_add; image rows show the picture and, only in edit mode, the
        // delete icon.
        if (ADD.equals(localMedia)) {
            iv_img.setVisibility(View.GONE);
            itv_delete.setVisibility(View.GONE);
            tv_add.setVisibility(View.VISIBLE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
            itv_delete.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
            tv_add.setVisibility(View.GONE);
            PictureMimeType.isGif(localMedia.getPictureType());
            // Images load from the compress path, so items passed in need one set.
            GlideAppUtil.loadPrivateUrl(iv_img, localMedia.getCompressPath());
        }
        holder.addOnClick(R.id.itv_delete);
    }

    @Override
    public void setList(List<LocalMedia> list) {
        mDataList.clear();
        mDataList.addAll(list);
        // Five images in edit mode become six rows with ADD last, while nine or more get no add
        // tile. With editing off no tile is added, so setEdit must come before setList to matter.
        if (mDataList.size() < 9 && mIsEdit) {
            mDataList.add(ADD);
        }
        notifyDataSetChanged();
    }

    public void delete(int pos) {
        mDataList.remove(pos);
        notifyItemRemoved(pos);
        // Deleting from a full list of nine leaves eight items and no ADD, so the tile is appended
        // at index 8; this check does not read mIsEdit.
        if (!mDataList.contains(ADD) && mDataList.size() < 9) {
            mDataList.add(ADD);
            notifyItemInserted(mDataList.size() - 1);
        }
        // Rebinding every row refreshes the positions that holders report after the removal shift.
        notifyItemRangeChanged(0, mDataList.size());
    }

    public void setEdit(boolean edit) {
        // Only stores the flag; the list and visible rows change on the next setList or rebind.
        mIsEdit = edit;
    }
}
