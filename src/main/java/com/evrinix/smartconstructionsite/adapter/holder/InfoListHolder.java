/*
 * Binds one DocumentBean to a document-list row with its name, author, entry time, a status label
 * and a "more" button. Two pieces of holder state are set from outside, the select flag and the
 * label list, and they change how every row is drawn. Callers should set them before the adapter
 * binds rows. They stay on the holder across later rebinds.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DocumentBean;

import java.util.ArrayList;

public class InfoListHolder extends BaseViewHolder<DocumentBean> {
    public static final int layoutResId = R.layout.item_info_list;

    /**
     * When true, the more button is hidden whatever the label list holds.
     */
    private boolean mSelect;


    private ArrayList<String> mResLabel;

    public InfoListHolder(Context context, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
    }

    public ArrayList<String> getResLabel() {
        return mResLabel;
    }

    public void setResLabel(ArrayList<String> resLabel) {
        this.mResLabel = resLabel;
    }

    @Override
    public void convert(int position, DocumentBean bean) {
        TextView tvName = getView(R.id.tv_name);
        TextView tvUser = getView(R.id.tv_user);
        TextView tvTime = getView(R.id.tv_time);
        TextView tvStatus = getView(R.id.tv_status);
        TextView tvMore = getView(R.id.tv_more);
        tvName.setText(bean.getDocName());
        // An empty author uses INVISIBLE rather than GONE, so the view keeps its space and the
        // time column does not shift between rows.
        if (StringUtil.isEmpty(bean.getAuthor())) {
            tvUser.setVisibility(View.INVISIBLE);
        } else {
            tvUser.setVisibility(View.VISIBLE);
            tvUser.setText(bean.getAuthor());
        }
        tvTime.setText(bean.getXtLrsj());


        addOnClick(R.id.tv_more);
        // The more button shows only when select mode is off and StringUtil.isEmpty reports the
        // label list as non-empty.
        setVisible(R.id.tv_more, !mSelect && !StringUtil.isEmpty(mResLabel));

        // Example: status 1 with an empty label list hides the status view. Status 1 with labels,
        // or status 0 or 2, shows it with that status's text.
        if (bean.getStatus() == 1 && StringUtil.isEmpty(mResLabel)) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            switch (bean.getStatus()) {
                case 0:
                    tvStatus.setText("未发布");
                    break;
                case 1:
                    tvStatus.setText("已发布");
                    break;
                case 2:
                    tvStatus.setText("已下架");
                    break;
            }
        }

    }

    public void setSelect(boolean select) {
        this.mSelect = select;
    }
}
