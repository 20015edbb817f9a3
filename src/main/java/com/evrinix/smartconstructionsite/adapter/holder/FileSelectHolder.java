/*
 * Binds one row of a file picker: either an up row that shows only tv_up, or a file or folder
 * entry with an icon, a name and a detail line. File entries show their size and folder entries
 * show their sub-item count. A display name set on the item replaces the file name and hides the
 * detail line.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.FileEntity;
import com.evrinix.smartconstructionsite.utils.FileSelectUtil;

import java.io.File;

public class FileSelectHolder extends BaseViewHolder<FileEntity> {

    public static final int layoutResId = R.layout.item_file_select;
    private BaseActivity mActivity;

    public FileSelectHolder(BaseActivity activity, View view, OnItemAdapterClickListener listener) {
        super(view, listener);
        this.mActivity = activity;
    }


    @Override
    public void convert(int position, FileEntity item) {
        ImageView ivType   = getView(R.id.iv_type);
        TextView  tvBack   = getView(R.id.tv_up);
        TextView  tvName   = getView(R.id.tv_name);
        TextView  tvDetail = getView(R.id.tv_detail);
        CheckBox  cbChoose = getView(R.id.cb_choose);

        if (item.isCanUp()) {
            tvBack.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            ivType.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
            // The checkbox is hidden in every branch of convert.
            cbChoose.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            ivType.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
            cbChoose.setVisibility(View.GONE);
            // getFile must be non-null for any entry that is not an up row, since its name is read
            // right away.
            File file = item.getFile();
            String fileName = file.getName();
            tvDetail.setVisibility(View.VISIBLE);
            // A non-empty display name wins over the file name and hides the detail line, though
            // the size or count text is still set below.
            if (!StringUtil.isEmpty(item.getName())) {
                fileName = item.getName();
                tvDetail.setVisibility(View.GONE);
            }

            // Anything that is not a regular file, including a path that does not exist, takes the
            // folder branch.
            if (file.isFile()) {//是文件,设置文件大小
                ivType.setImageResource(R.drawable.lfile_file_style_yellow);
                tvName.setText(fileName);
                // file.length() gives the size in bytes, which FileSelectUtil turns into a
                // readable form.
                tvDetail.setText("文件大小 :  " + FileSelectUtil.getReadableFileSize(file.length()));
            } else {
                ivType.setImageResource(R.drawable.lfile_folder_style_yellow);
                tvName.setText(fileName);
                // The count comes from the item's getSubFiles rather than from listing the
                // directory here; zero and any other count both render as the number followed by
                // the same unit label.
                if (item.getSubFiles() == 0)
                    tvDetail.setText("0 项");
                else tvDetail.setText(item.getSubFiles() + " 项");

                cbChoose.setVisibility(View.GONE);

            }
        }
    }
}
