/*
 * Binds a PieBean of DictItemBean items to a row holding a donut chart, a title built from the
 * logged-in project name, and a grid of colored tabs. initPieChat turns each item into a slice
 * whose value is getNum and whose label is getItemName. PieTabViewHolder lays the same items out
 * as tabs. Both use the same seven-color list in the same order, so slice i and tab i share a
 * color, and tapping tab i highlights slice i.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.chart.TitleValueFormatter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.DictItemBean;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.PieBean;

import java.util.ArrayList;
import java.util.List;

public class PieHolder extends BaseViewHolder<PieBean<List<DictItemBean>>> {

    public static final int layoutResId = R.layout.item_pie;

    private BaseActivity mActivity;
    /**
     * Filled with seven colors in the constructor. The chart and the tab grid both cycle through
     * them by index, so an eighth item reuses the first color (7 % 7 = 0).
     */
    private List<Integer> mColors = new ArrayList<>();

    public PieHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener itemClickListener) {
        super(convertView, itemClickListener);
        mActivity = activity;
        mColors.add(mActivity.getResources().getColor(R.color.color_3dbd7d));
        mColors.add(mActivity.getResources().getColor(R.color.color_0c60aa));
        mColors.add(mActivity.getResources().getColor(R.color.color_f8c58c));
        mColors.add(mActivity.getResources().getColor(R.color.color_e0675e));
        mColors.add(mActivity.getResources().getColor(R.color.color_022f56));
        mColors.add(mActivity.getResources().getColor(R.color.color_007b44));
        mColors.add(mActivity.getResources().getColor(R.color.color_e39e00));
    }

    @Override
    public void convert(int position, PieBean<List<DictItemBean>> item) {
        final List<DictItemBean> items = item.getData();

        PieChart pieChart = getView(R.id.pie_chart);
        initPieChat(pieChart, items);

        TextView tvProjectName = getView(R.id.tv_project_name);
        // Reads the app-wide login bean on every bind, so a login bean must be present when rows
        // are bound.
        tvProjectName.setText(BaseApp.getInstance().getLoginBean().getProjName() + "人员状态分布图");

        RecyclerView recyclerView = getView(R.id.recycler_tab);
        // the tab holder is cached on the RecyclerView's tag
        PieTabViewHolder cacheHolder = (PieTabViewHolder) recyclerView.getTag();

        // The tab holder is built only once per RecyclerView, because its init adds a
        // GridItemDecoration each time and rebuilding would stack spacing. Later binds reuse it
        // and only replace its list.
        if (cacheHolder == null) {
            cacheHolder = new PieTabViewHolder<DictItemBean>(recyclerView, mActivity, mColors, new OnItemSimpleAdapterClickListener<ExcelBean<DictItemBean>>() {
                @Override
                public void onItemClick(View itemView, int position, ExcelBean<DictItemBean> entity) {
                    // A tab with no matching item is ignored. Otherwise the tab position is used
                    // as the x index in data set 0, which matches slice order because entries are
                    // added in list order.
                    if (position >= items.size()) {
                        return;
                    }
                    pieChart.highlightValue(position, 0);
                }
            });
        }
        cacheHolder.setList(items);
    }

    private void initPieChat(final PieChart mChart, List<DictItemBean> dictItemBeans) {
        Description description = mChart.getDescription();
        description.setEnabled(false);

        mChart.setDragDecelerationFrictionCoef(0.95f);
        // Extra left and right offsets of 50 leave room for the values drawn outside the slices
        // with connector lines, configured further down.
        mChart.setExtraOffsets(50, 0, 50, 0);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Setting the hole and the transparent circle both to 80 percent of the radius leaves a
        // thin ring instead of a full pie.
        mChart.setHoleRadius(80f);
        mChart.setTransparentCircleRadius(80f);

        mChart.setDrawCenterText(false);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // The 1400 ms Y animation replays on every bind, since convert calls initPieChat each
        // time.
        mChart.animateY(1400, Easing.EaseInOutQuad);

        // 设置图表中具体的数据类名
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setDrawEntryLabels(false);

        mChart.setUsePercentValues(false);

        // 装入数据
        List<PieEntry> entries = new ArrayList<>();
        // A null list gives no entries and an empty data set rather than an exception. Each item
        // is attached as its entry's data object.
        for (int i = 0; dictItemBeans != null && i < dictItemBeans.size(); i++) {
            DictItemBean dictItemBean = dictItemBeans.get(i);
            entries.add(new PieEntry(dictItemBean.getNum(), dictItemBean.getItemName(), dictItemBean));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // When there are more slices than colors, the data set reuses colors in order, matching
        // the tab grid's position % size rule.
        dataSet.setColors(mColors);

        PieData data = new PieData(dataSet);
        mChart.setData(data);

        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setUsingSliceColorAsValueLineColor(true);
        // Value labels use the same per-slice color list, so each outside label matches its slice
        // and tab.
        dataSet.setValueTextColors(mColors);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        data.setValueFormatter(new TitleValueFormatter(mChart));

        data.setValueTextSize(12f);
        mChart.setData(data);

        ((PieData) mChart.getData()).getDataSets();
        // Clears any highlight, so a rebind starts with no slice selected even if a tab was tapped
        // earlier.
        mChart.highlightValues(null);
        mChart.invalidate();
    }
}
