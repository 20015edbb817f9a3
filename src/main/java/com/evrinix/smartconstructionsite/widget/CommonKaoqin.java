/*
 * Custom RelativeLayout that inflates a fixed layout into itself, binds its child views, and shows
 * seven counts from a SignUserTableBean both as slices of a donut pie chart and as seven text
 * labels. Construction runs init, which inflates and binds before initPieChat styles the chart, so
 * the chart field is set before it is touched. Callers then push content through setTitle,
 * setTime, setCenterText and setDatas. setDatas rebuilds the whole chart data on each call rather
 * than updating it. The slice colors are built once during construction and reused by every
 * setDatas call.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DictItemBean;
import com.evrinix.smartconstructionsite.bean.SignUserTableBean;

import java.util.ArrayList;
import java.util.List;

public class CommonKaoqin extends RelativeLayout {

    @BindView(R.id.itv_gl)
    IconTextView mItvGl;
    @BindView(R.id.tv_gl)
    TextView mTvGl;
    @BindView(R.id.tv_gl_time)
    TextView mTvGlTime;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.view_daka)
    View mViewDaka;
    @BindView(R.id.tv_daka)
    TextView mTvDaka;
    @BindView(R.id.line_daka)
    LinearLayout mLineDaka;
    @BindView(R.id.view_chidao)
    View mViewChidao;
    @BindView(R.id.tv_chidao)
    TextView mTvChidao;
    @BindView(R.id.line_chidao)
    LinearLayout mLineChidao;
    @BindView(R.id.view_zaotui)
    View mViewZaotui;
    @BindView(R.id.tv_zaotui)
    TextView mTvZaotui;
    @BindView(R.id.line_zaotui)
    LinearLayout mLineZaotui;
    @BindView(R.id.view_qingjia)
    View mViewQingjia;
    @BindView(R.id.tv_qingjia)
    TextView mTvQingjia;
    @BindView(R.id.line_qingjia)
    LinearLayout mLineQingjia;
    @BindView(R.id.layout)
    ConstraintLayout mLayout;
    @BindView(R.id.view_queqin)
    View mViewQueqin;
    @BindView(R.id.tv_queqin)
    TextView mTvQueqin;
    @BindView(R.id.line_queqin)
    LinearLayout mLineQueqin;
    @BindView(R.id.view_sbwdk)
    View mViewSbwdk;
    @BindView(R.id.tv_sbwdk)
    TextView mTvSbwdk;
    @BindView(R.id.line_sbwdk)
    LinearLayout mLineSbwdk;
    @BindView(R.id.view_xbwdk)
    View mViewXbwdk;
    @BindView(R.id.tv_xbwdk)
    TextView mTvXbwdk;
    @BindView(R.id.line_xbwdk)
    LinearLayout mLineXbwdk;
    /**
     * Seven slice colors in the same order as the entries setDatas adds, so the first entry gets
     * the first color, the second the second, and so on; filled once in initPieChat.
     */
    private ArrayList<Integer> mColors;

    public CommonKaoqin(Context context) {
        this(context, null);
    }

    public CommonKaoqin(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonKaoqin(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout under this widget and returns this, so
        // the binding below looks up children of the widget itself.
        View view = View.inflate(getContext(), R.layout.common_kaoqin, this);
        // ButterKnife fills the @BindView fields through CommonKaoqin_ViewBinding; this must run
        // before initPieChat, which dereferences mPieChart.
        ButterKnife.bind(view);
        initPieChat();
    }

    private void initPieChat() {
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        // With the hole and the translucent circle both at a radius of 60 percent, the translucent
        // ring has no visible width beyond the hole.
        mPieChart.setHoleRadius(60f);
        mPieChart.setTransparentCircleRadius(60f);

        mPieChart.setDrawCenterText(true);

        // Center text stays empty until setCenterText supplies one.
        mPieChart.setCenterText("");

        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.setOnChartValueSelectedListener(
                new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {

                    }

                    @Override
                    public void onNothingSelected() {

                    }
                }
        );

        // The Y animation is started here, once at construction; later setDatas calls redraw
        // without starting it again.
        mPieChart.animateY(1400, Easing.EaseInOutQuad);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setDrawEntryLabels(false);

        // Slices carry raw counts instead of percentages.
        mPieChart.setUsePercentValues(false);
        mColors = new ArrayList<>();
        mColors.add(getResources().getColor(R.color.color_fe9900));
        mColors.add(getResources().getColor(R.color.color_ec4437));
        mColors.add(getResources().getColor(R.color.color_29a1f7));
        mColors.add(getResources().getColor(R.color.color_e1f2ff));
        mColors.add(getResources().getColor(R.color.color_e0675e));
        mColors.add(getResources().getColor(R.color.color_3dbd7d));
        mColors.add(getResources().getColor(R.color.color_0c60aa));
    }

    public void setTitle(CharSequence title) {
        mTvGl.setText(title);
    }

    public void setTime(String time) {
        mTvGlTime.setText(time);
    }

    public void setCenterText(String text) {
        mPieChart.setCenterText(text);
    }

    /**
     * Builds one PieEntry per count in a fixed order, each carrying its DictItemBean as entry
     * data, and writes the matching label in the same step. There is no check on the counts, so
     * all seven entries are added even when a count is zero, and the entry order stays aligned
     * with mColors.
     */
    public void setDatas(SignUserTableBean bean, String safetyName) {
        final List<PieEntry> list = new ArrayList<>();

        DictItemBean dk = new DictItemBean();
        dk.setItemName(bean.getDk_dict());
        dk.setNum(bean.getDkNum());
        list.add(new PieEntry(dk.getNum(), dk.getItemName(), dk));
        setTextView(mTvDaka, safetyName, dk);

        DictItemBean cd = new DictItemBean();
        cd.setItemName(bean.getCd_dict());
        cd.setNum(bean.getCdNum());
        list.add(new PieEntry(cd.getNum(), cd.getItemName(), cd));
        setTextView(mTvChidao, safetyName, cd);

        DictItemBean zt = new DictItemBean();
        zt.setItemName(bean.getZt_dict());
        zt.setNum(bean.getZtNum());
        list.add(new PieEntry(zt.getNum(), zt.getItemName(), zt));
        setTextView(mTvZaotui, safetyName, zt);

        DictItemBean qj = new DictItemBean();
        qj.setItemName(bean.getQj_dict());
        qj.setNum(bean.getQjNum());
        list.add(new PieEntry(qj.getNum(), qj.getItemName(), qj));
        setTextView(mTvQingjia, safetyName, qj);

        DictItemBean qq = new DictItemBean();
        qq.setItemName(bean.getQq_dict());
        qq.setNum(bean.getQqNum());
        list.add(new PieEntry(qq.getNum(), qq.getItemName(), qq));
        setTextView(mTvQueqin, safetyName, qq);

        DictItemBean sb = new DictItemBean();
        sb.setItemName(bean.getSbWdk_dict());
        sb.setNum(bean.getSbWdkNum());
        list.add(new PieEntry(sb.getNum(), sb.getItemName(), sb));
        setTextView(mTvSbwdk, safetyName, sb);

        DictItemBean xb = new DictItemBean();
        xb.setItemName(bean.getXbWdk_dict());
        xb.setNum(bean.getXbWdkNum());
        list.add(new PieEntry(xb.getNum(), xb.getItemName(), xb));
        setTextView(mTvXbwdk, safetyName, xb);

        // The empty label is never shown because the legend is disabled in initPieChat; slice
        // spacing and selection shift only affect how slices are drawn and how far a tapped slice
        // moves out.
        PieDataSet dataSet = new PieDataSet(list, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(mColors);
        PieData data = new PieData(dataSet);
        mPieChart.setData(data);

        // Flips each set's value-drawing flag. Because the set was created just above, this
        // inverts the library default on every call rather than alternating between calls.
        for (IDataSet<?> set : mPieChart.getData().getDataSets()) {
            set.setDrawValues(!set.isDrawValuesEnabled());
        }

        // undo all highlights
        mPieChart.highlightValues(null);
        // Forces a redraw with the new data, since setData alone does not redraw the chart.
        mPieChart.invalidate();
    }

    /**
     * Shows the fixed placeholder text when the item name is empty; otherwise it shows the name, a
     * colon, the count and the safetyName suffix, e.g. name A, a count printing as 3 and suffix x
     * give "A: 3x".
     */
    private void setTextView(TextView tvName, String safetyName, DictItemBean bean) {
        if (StringUtil.isEmpty(bean.getItemName())) {
            tvName.setText("无");
        } else {
            tvName.setText(bean.getItemName() + ": " + bean.getNum() + safetyName);
        }
    }

    /**
     * Attaches the listener to the time label only, not to the whole widget.
     */
    public void setTimeOnclick(OnClickListener listener) {
        mTvGlTime.setOnClickListener(listener);
    }
}
