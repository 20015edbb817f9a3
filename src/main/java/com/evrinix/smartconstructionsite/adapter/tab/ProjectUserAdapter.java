/*
 * Draws the cells of a table panel whose items are ExcelBean<UserBean>, each cell showing the
 * bean's name. onCreateCellViewHolder inflates a plain cell and onBindCellViewHolder styles it
 * from its two positions: childPosition 0 gets its own background and later values alternate two
 * colours, while the left divider appears only when parentPosition is not 0. The top, right and
 * bottom dividers stay hidden. Colours come from the BaseActivity kept by the constructor.
 */
package com.evrinix.smartconstructionsite.adapter.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.widget.excel.BaseExcelPanelAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.UserBean;

public class ProjectUserAdapter extends BaseExcelPanelAdapter<ExcelBean<UserBean>> {
    private BaseActivity mContext;

    /**
     * reverse goes straight to the panel base class; mContext is stored only when the context is a
     * BaseActivity.
     */
    public ProjectUserAdapter(Context context, boolean reverse) {
        super(context, reverse);
        if (context instanceof BaseActivity) {
            this.mContext = (BaseActivity) context;
        }
    }

    @Override
    public BaseViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // The parent is passed so item_tab's layout params apply, and attachToRoot is false
        // because the panel attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false);
        return new BaseViewHolder(view, onItemAdapterClickListener);
    }

    @Override
    public void onBindCellViewHolder(BaseViewHolder<ExcelBean<UserBean>> holder, ExcelBean<UserBean> excelBean,
                                     int childPosition, int parentPosition) {
        TextView tvValue = holder.getView(R.id.tv_name);
        View viewLeft = holder.getView(R.id.view_left);
        View viewTop = holder.getView(R.id.view_top);
        View viewRight = holder.getView(R.id.view_right);
        View viewBottom = holder.getView(R.id.view_bottom);
        View convertView = holder.getConvertView();

        tvValue.setText(excelBean.getName());
        // All four dividers are hidden first, so a reused cell starts from a known state before
        // the position rules run.
        viewRight.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        viewLeft.setVisibility(View.GONE);
        viewTop.setVisibility(View.GONE);

        LoggerUtil.e(excelBean.getName() + " childPosition = " + childPosition + " parentPosition = " + parentPosition);
        if (parentPosition != 0) {
            viewLeft.setVisibility(View.VISIBLE);
        }

        if (childPosition == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_d0e3f4));
            viewTop.setVisibility(View.GONE);
            if (parentPosition == 0){
                viewLeft.setVisibility(View.GONE);
            }
        } else {
            if (parentPosition == 0){
                viewLeft.setVisibility(View.GONE);
            }
            // Worked case: childPosition 4 gets color_f3f9ff and childPosition 3 gets white, so
            // the cells after the first stripe. With parentPosition 2, the left divider stays
            // visible.
            if (childPosition % 2 == 0) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3f9ff));
            } else {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onItemClick(View view, int i, int i1, ExcelBean<UserBean> excelBean) {

    }

    @Override
    public void onItemChildClick(View view, int i, int i1, ExcelBean<UserBean> excelBean) {

    }

}
