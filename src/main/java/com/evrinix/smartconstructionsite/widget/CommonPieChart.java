/*
 * Shows a list of ExcelBean values as a pie chart, with a project title and a row of tabs, all
 * inflated from R.layout.common_pie. The constructor inflates the layout and styles the chart
 * once, and one of three slice styles is picked at random. setData sorts the list, rebuilds the
 * pie entries, sets the title and fills the tabs, all in that sorted order. Tapping a slice stores
 * its bean and passes it to the registered OnPieChatSelectListener. Tapping a tab highlights the
 * slice at the same index.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.widget.chart.TitleValueFormatter;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.PieTabViewHolder;
import com.evrinix.smartconstructionsite.bean.ExcelBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 用途：自定义PieChat
 */

public class CommonPieChart<T> extends LinearLayout {
    @BindView(R.id.pie_chart)
    PieChart            mPieChart;
    @BindView(R.id.recycler_tab)
    RecyclerView        mRecyclerTab;
    @BindView(R.id.tv_project_name)
    TextView            mTvProjectName;
    //数组
    private List<Integer> mColors = new ArrayList<>();
    /**
     * May stay null; both chart callbacks check it before calling it.
     */
    private OnPieChatSelectListener<T> mOnPieChatSelectListener;
    //pie的样式 随机出来的
    private int                        mType;
    //当前选中的模型
    private ExcelBean                  mSelectExcelBean;
    private ConstraintLayout           mRootView;

    public CommonPieChart(Context context) {
        this(context, null);
    }

    public CommonPieChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPieChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // View.inflate with this as root attaches the layout to this view and returns it, so the
        // cast holds. Binding must come after inflation, or the @BindView fields stay null.
        LinearLayout header = (LinearLayout) View.inflate(context, R.layout.common_pie, this);
        // Assumes the first child of common_pie is a ConstraintLayout, otherwise the cast throws.
        mRootView = (ConstraintLayout) header.getChildAt(0);
        ButterKnife.bind(header);
        // Seven colours in fixed order, shared by the slices, the value texts and the tab holder,
        // so tab i and slice i take the same colour index.
        mColors.add(getResources().getColor(R.color.color_3dbd7d));
        mColors.add(getResources().getColor(R.color.color_0c60aa));
        mColors.add(getResources().getColor(R.color.color_f8c58c));
        mColors.add(getResources().getColor(R.color.color_e0675e));
        mColors.add(getResources().getColor(R.color.color_022f56));
        mColors.add(getResources().getColor(R.color.color_007b44));
        mColors.add(getResources().getColor(R.color.color_e39e00));

        mType = new Random().nextInt(3);
        LoggerUtil.e("i = " + mType);
        switch (mType) {
            case 0:
                mPieChart.setDrawHoleEnabled(true);
                break;
            case 1:
                mPieChart.setDrawRoundedSlices(true);
                break;
            case 2:
                mPieChart.setDrawHoleEnabled(false);
                break;
            default:
                mPieChart.setDrawHoleEnabled(true);
        }

        // The chart shows each slice as a share of the total rather than as the raw num.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        // Wide left and right offsets leave room for the labels that setDataPie places outside the
        // slices.
        mPieChart.setExtraOffsets(50f, 0.f, 50f, 0.f);

        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(80f);
        mPieChart.setTransparentCircleRadius(80f);
        mPieChart.setDrawCenterText(false);

        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        //设置点击事件
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries built in setDataPie carry their ExcelBean as data, so the cast holds for
                // them; h.getX() is the slice index passed on as position.
                if (e instanceof PieEntry) {
                    mSelectExcelBean = (ExcelBean) e.getData();
                    if (mOnPieChatSelectListener != null) {
                        mOnPieChatSelectListener.onSelected(mSelectExcelBean, (int) h.getX());
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Reports only a change from selected to nothing, so repeated taps on empty space
                // send a single null callback with position 0.
                if (mSelectExcelBean != null) {
                    mSelectExcelBean = null;
                    if (mOnPieChatSelectListener != null) {
                        mOnPieChatSelectListener.onSelected(mSelectExcelBean, 0);
                    }
                }
            }
        });

        mPieChart.animateY(1400, Easing.EaseInOutQuad);


        Legend l = mPieChart.getLegend();
        l.setEnabled(false);

        // entry label styling
        mPieChart.setDrawEntryLabels(false);

        // Gives the chart empty data straight away, so getData() is not null if a tab is clicked
        // before setData runs.
        PieDataSet dataSet = new PieDataSet(new ArrayList<PieEntry>(), "");
        PieData    data    = new PieData(dataSet);

        mPieChart.setData(data);
    }

    /**
     * 设置饼状图的全部数据
     *
     * @param list        数据列表
     * @param projectName 项目名称
     */
    public void setData(List<ExcelBean<T>> list, String projectName) {
        // Sorts the caller's list in place by ExcelBean's own ordering, before both the pie and
        // the tabs are filled, so they share one order.
        Collections.sort(list);
        setDataPie(list);
        mTvProjectName.setText(projectName);
        setTabName(list);
    }

    /**
     * 设置 多个Tab
     *
     * @param items 条目的所有信息
     */
    private void setTabName(List<ExcelBean<T>> items) {
        PieTabViewHolder tabViewHolder;
        // Creates a holder only when the RecyclerView has no tag; otherwise it reuses the holder
        // stored in the tag and just swaps its list.
        if (mRecyclerTab.getTag() == null) {
            tabViewHolder = new PieTabViewHolder<>(mRecyclerTab, getContext(), mColors, new OnItemSimpleAdapterClickListener<ExcelBean<T>>() {
                @Override
                public void onItemClick(View view, int position, ExcelBean<T> data) {
                    // Ignores clicks beyond the current list.
                    if (position >= items.size()) {
                        return;
                    }
                    //获取饼状图的某个扇区

                    if (position < mPieChart.getData()
                            .getDataSet()
                            .getEntryCount()) {
                        mPieChart.highlightValue(position, 0);
                    }
                }
            });
        } else {
            tabViewHolder = (PieTabViewHolder) mRecyclerTab.getTag();
        }
        tabViewHolder.setList(items);
    }

    private void setDataPie(List<ExcelBean<T>> items) {
        List<PieEntry> entries = new ArrayList<>();

        // A null list gives an empty pie. Beans with num 0 get no slice.
        for (int i = 0; items != null && i < items.size(); i++) {
            ExcelBean<T> bean = items.get(i);
            if (bean.getNum() != 0) {
                entries.add(new PieEntry(bean.getNum(), bean.getLabelName(), bean));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(5);

        // add a lot of colors
        dataSet.setColors(mColors);

        PieData pieDataData = new PieData(dataSet);
        mPieChart.setData(pieDataData);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        // The longer first line segment (0.8) is used only for style 2, where
        // setDrawHoleEnabled(false) is called. The other styles use 0.2.
        dataSet.setValueLinePart1Length(mType == 2 ? 0.8f : 0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setValueTextColors(mColors);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        TitleValueFormatter titleValueFormatter = new TitleValueFormatter(mPieChart);
        pieDataData.setValueFormatter(titleValueFormatter);
        pieDataData.setValueTextSize(12f);

        mPieChart.setData(pieDataData);
        // Clears any highlight left from the previous data, because slice indices may now point to
        // different beans.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    /**
     * 设置点击饼状图切片的监听
     *
     * @param onPieChatSelectListener 切片点击回调
     */
    public void setOnPieChatSelectListener(OnPieChatSelectListener<T> onPieChatSelectListener) {
        this.mOnPieChatSelectListener = onPieChatSelectListener;
    }

    /**
     * 饼状图切片点击的回调
     *
     * @param <T>
     */
    public interface OnPieChatSelectListener<T> {
        /**
         * excelBean is the tapped slice's bean with position set to its index, or null with
         * position 0 when the selection is cleared.
         */
        void onSelected(ExcelBean<T> excelBean, int position);
    }
}
