/*
 * Binds one ProjectBean to a project-list row, writing getProjName into tv_name and getProjAddress
 * into tv_addr on every bind. No visibility is changed here, so both text views keep their place
 * in the layout whatever the values are.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.ProjectBean;

public class ProjectListHolder extends BaseViewHolder<ProjectBean> {
    public static final int layoutResId = R.layout.item_project;
    private BaseActivity mActivity;


    public ProjectListHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, ProjectBean bean) {
        TextView tvName = getView(R.id.tv_name);
        TextView tvAddr = getView(R.id.tv_addr);

        tvName.setText(bean.getProjName());
        tvAddr.setText(bean.getProjAddress());
    }


}
