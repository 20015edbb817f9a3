/*
 * Compound view showing an MPAndroidChart grouped bar chart, two text labels and a tab strip.
 * Construction inflates the layout, binds the views, fills a seven-colour palette and sets up the
 * chart with three empty entry groups. setData sends either the given tabs or the chart rows to
 * the tab strip. It then asks an OnSetEntryListener for one BarEntry per row and group. Each group
 * becomes one coloured data set, and the bars are grouped along an x axis labelled by row.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.dalvato.library.utils.DoubleUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.PieTabViewHolder;
import com.evrinix.smartconstructionsite.bean.ExcelBean;

import java.util.ArrayList;
import java.util.List;

public class CommonBarChart<T> extends LinearLayout {

    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.recycler_tab)
    RecyclerView mRecyclerTab;

    private ConstraintLayout mRootView;
    private List<ExcelBean<T>> mExcelBeans = new ArrayList<>();
    /**
     * Indexed by data set position modulo its size, so an eighth group reuses the first colour.
     */
    private List<Integer> mColors = new ArrayList();

    public CommonBarChart(Context context) {
        this(context, null);
    }

    public CommonBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout and returns this view, so its first
        // child is the layout's root.
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.common_bar_chart, this);
        // ButterKnife fills the @BindView fields by searching the widget itself; this must happen
        // before initBarChart dereferences mBarChart.
        ButterKnife.bind(view);

        mRootView = (ConstraintLayout) view.getChildAt(0);
        mColors.add(context.getResources().getColor(R.color.color_3dbd7d));
        mColors.add(context.getResources().getColor(R.color.color_0c60aa));
        mColors.add(context.getResources().getColor(R.color.color_f8c58c));
        mColors.add(context.getResources().getColor(R.color.color_e0675e));
        mColors.add(context.getResources().getColor(R.color.color_022f56));
        mColors.add(context.getResources().getColor(R.color.color_007b44));
        mColors.add(context.getResources().getColor(R.color.color_e39e00));

        initBarChart();
    }

    private void initBarChart() {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setDrawBorders(false);

        mBarChart.setPinchZoom(true);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setEnabled(true);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(9f);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setAvoidFirstLastClipping(true);
        YAxis leftAxis = mBarChart.getAxisLeft();

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DoubleUtil.formatNumber(value, "##0.##");
            }
        });
        leftAxis.setDrawGridLines(false);
        // Axis starts at zero and keeps a small headroom above the tallest bar.
        leftAxis.setSpaceTop(1f);
        leftAxis.setAxisMinimum(0f);

        Legend l = mBarChart.getLegend();
        l.setEnabled(false);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.setHighlightFullBarEnabled(false);
        // Three groups means three bars per row until setGroupSize is called again.
        setGroupSize(3);
        mBarChart.setData(new BarData());
    }

    /**
     * One entry list per bar series; list j becomes data set j and takes palette colour j.
     */
    List<List<BarEntry>> mGroups = new ArrayList<>();

    /**
     * Growing appends empty groups, which only get entries and a data set on the next setData.
     */
    public void setGroupSize(int size) {
        if (mGroups.size() < size) {
            for (int i = mGroups.size(); i < size; i++) {
                mGroups.add(new ArrayList<BarEntry>());
            }
        } else if (mGroups.size() > size) {
            mGroups.subList(0, size);
        }
    }

    /**
     * The tab strip shows tabs when StringUtil.isEmpty reports them non-empty, otherwise the chart
     * rows; the chart itself always uses excelBeans.
     */
    public void setData(List<ExcelBean<T>> tabs, List<ExcelBean<T>> excelBeans, OnSetEntryListener<T> Listener) {
        if (StringUtil.isEmpty(tabs)) {
            setTabData(excelBeans);
        } else {
            setTabData(tabs);
        }
        setBarData(excelBeans, Listener);
    }

    public void setData(List<ExcelBean<T>> excelBeans, OnSetEntryListener<T> Listener) {
        setData(null, excelBeans, Listener);
    }

    public void setTextProjectName(CharSequence text) {
        mTvProjectName.setText(text);
    }

    public void setTextUnit(String text) {
        mTvUnit.setText(text);
    }

    private void setBarData(final List<ExcelBean<T>> excelBeans, OnSetEntryListener<T> Listener) {
        for (List<BarEntry> list : mGroups) {
            list.clear();
        }
        // Row-major fill: row i adds one entry to every group, so each group ends with
        // excelBeans.size() entries; with a null listener the groups stay empty.
        for (int i = 0; i < excelBeans.size(); i++) {
            ExcelBean<T> bean = excelBeans.get(i);
            for (int j = 0; j < mGroups.size(); j++) {
                List<BarEntry> entries = mGroups.get(j);
                if (Listener != null) {
                    entries.add(Listener.getEntry(bean, i, j));
                }
            }
        }

        BarData multipyData = mBarChart.getData();
        if (multipyData == null) {
            List<IBarDataSet> sets = new ArrayList<>();
            multipyData = new BarData(sets);
            mBarChart.setData(multipyData);
        }
        List<IBarDataSet> sets = multipyData.getDataSets();
        // A data set that already exists at index j only receives the new entries. A missing one
        // is created once with palette colour j and an integer value label.
        for (int j = 0; j < mGroups.size(); j++) {
            BarDataSet set = null;
            boolean isAdd = true;
            List<BarEntry> extryGroup = mGroups.get(j);
            if (j < sets.size()) {
                set = (BarDataSet) sets.get(j);
                isAdd = false;
            }
            if (!isAdd && set != null) {
                set.setValues(extryGroup);
            } else {
                set = new BarDataSet(extryGroup, "");
                set.setColor(mColors.get(j % mColors.size()));
                sets.add(j, set);
                set.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Casting truncates, so 7.9 is shown as 7.
                        return String.valueOf((int) value);
                    }
                });
            }
        }


        float groupWidth = 0.5f;
        // With three groups barWidth is 0.5 / 3 / 2 ≈ 0.083 and is also passed as bar spacing, so
        // a group spans 3 × (0.083 + 0.083) + 0.5 = 1 x unit; this holds for any group count.
        float barWidth = groupWidth / mGroups.size() / 2f;

        mBarChart.getBarData().setBarWidth(barWidth);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAvoidFirstLastClipping(true);
        // Each group spans one unit starting at 0, so N rows end exactly at x = N.
        xAxis.setAxisMaximum(excelBeans.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (!StringUtil.isEmpty(excelBeans)) {
                    // Centred labels can fall on fractional or out-of-range x values. Truncation
                    // and the modulo map them back to a row, e.g. with 4 rows x = 5.5 gives row 1.
                    return excelBeans.get((int) (Math.abs(value) % excelBeans.size())).getLabelName();
                }
                return "";
            }
        });
        // Must follow setBarWidth, since groupBars repositions entries from x = 0 using these
        // widths; MPAndroidChart rejects grouping with fewer than two data sets.
        mBarChart.groupBars(0, groupWidth, barWidth);

        mBarChart.invalidate();
    }

    private void setTabData(List<ExcelBean<T>> tabs) {
        // Reuses a holder stored as the RecyclerView's tag, otherwise builds one with the shared
        // palette.
        PieTabViewHolder holder = (PieTabViewHolder) mRecyclerTab.getTag();
        if (holder == null) {
            holder = new PieTabViewHolder<>(
                    mRecyclerTab, getContext(),
                    mColors,
                    new OnItemSimpleAdapterClickListener<ExcelBean<T>>() {
                        @Override
                        public void onItemClick(View view, int position, ExcelBean<T> excelBean) {
                            if (position >= tabs.size()) return;
                        }
                    });
        }
        holder.setList(tabs);

    }

    /**
     * Supplies the bar for row position in group typePosition; called once per row and group on
     * every setData.
     */
    public interface OnSetEntryListener<T> {
        BarEntry getEntry(ExcelBean<T> bean, int position, int typePosition);
    }
}
