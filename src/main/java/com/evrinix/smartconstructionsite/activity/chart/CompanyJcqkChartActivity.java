/*
 * Builds a list screen whose header holds a bar chart and a table of per-company reward and
 * penalty amounts for the logged-in project. getHeader inflates and configures both widgets, and
 * must run before any data arrives because setDatas writes into them. For every refresh type,
 * httpRequest fetches the whole report by project id. setDatas numbers the rows, computes each
 * company's net amount, sums three totals and fills the table. It then gives the chart three tabs
 * plus a lambda that picks which amount becomes each bar's height. Tapping a table row opens the
 * company detail screen with editing off.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.github.mikephil.charting.data.BarEntry;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.DoubleUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.JcqkBean;
import com.evrinix.smartconstructionsite.http.task.company.QueryCompanyJcqkReportTask;
import com.evrinix.smartconstructionsite.widget.CommonBarChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/CompanyJcqkChartActivity")
public class CompanyJcqkChartActivity extends BaseListActivity<MultiItem> {

    /**
     * Both widgets come from the header layout and stay null until getHeader runs.
     */
    private CommonBarChart<JcqkBean> mCommonBarChart;
    private CommonSmartTable mCommonSmartTable;

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("产业工人队伍奖罚记录").setLeft(view -> onBackPressed());
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_department_sub);
    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener listener) {
        // The item layout id serves as the view type. Any other type gets back the holder that was
        // passed in, unchanged.
        return viewType == R.layout.item_department_sub ? new DepartMentHolder(mActivity, view, listener) : holder;
    }

    @Override
    protected View getHeader() {
        // The view is inflated against the recycler view but not attached, so the list adds it as
        // its header itself.
        View view = LayoutInflater.from(this).inflate(R.layout.header_chart_company_jcqk, mCommonRecyclerView, false);
        mCommonBarChart = (CommonBarChart) view.findViewById(R.id.common_bar_chart);
        mCommonSmartTable = (CommonSmartTable) view.findViewById(R.id.common_smart_table);
        mCommonBarChart.setTextUnit("金额(万元)");
        mCommonBarChart.setTextProjectName(BaseApp.getInstance().getLoginBean().getProjName());
        mCommonSmartTable.setTitleName("项目施工队伍奖罚预览");
        mCommonSmartTable.setVisibleSearch(false);
        mCommonSmartTable.setDataColume(new JcqkBean());
        mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<JcqkBean>() {
            @Override
            public void onClick(Column column, JcqkBean jcqkBean, int col, int row) {
                // Passes the row's company id, isCanEdit false, and request code 1 to the detail
                // screen.
                ARouter.getInstance().build("/main/CompanyDetailActivity")
                        .withSerializable("companyId", jcqkBean.getCompId())
                        .withSerializable("isCanEdit", false)
                        .navigation(mActivity, 1);
            }
        });
        return view;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {
        // The refresh type is ignored: every refresh or load-more reloads the full report, with no
        // page number.
        httpRequstSelectCompanyJcqkByProjectIdTask();
    }

    public void httpRequstSelectCompanyJcqkByProjectIdTask() {
        new QueryCompanyJcqkReportTask(this, BaseApp.getInstance().getLoginBean().getProjId()).doPostMapObservable(new ArrayCallBack<JcqkBean>(){

            @Override
            protected void onSuccess(List<JcqkBean> list, int total, int pages, String message) {
                setDatas(list, total);
            }

            @Override
            protected void onFinish() {
                // Ends the list's refresh indicator once the request is finished.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });
    }

    private void setDatas(List<JcqkBean> list, int total) {
        // One ExcelBean per company, labelled with its name and carrying its JcqkBean, so the
        // chart lambda can read amounts back from each bar.
        List<ExcelBean<JcqkBean>> exclInfos = new ArrayList<>();
        double iSum = 0;
        double mSum = 0;
        double nSum = 0;
        for (int i = 0; i < list.size(); i++) {
            JcqkBean jcqkBean = list.get(i);
            jcqkBean.setXh(String.valueOf(i + 1));
            // The net amount is reward minus penalty, computed with DoubleUtil: jlje 5 and fkje 2
            // give hjje 3.
            jcqkBean.setHjje(DoubleUtil.sub(jcqkBean.getJlje(), jcqkBean.getFkje()));
            ExcelBean<JcqkBean> excelBean = new ExcelBean<>();
            excelBean.setLabelName(jcqkBean.getCompName());
            excelBean.setData(jcqkBean);
            exclInfos.add(excelBean);
            // Running totals of reward, penalty and net. For rows (5, 2) and (1, 3), iSum is 6,
            // mSum is 5 and nSum is 3 + (-2) = 1.
            iSum = DoubleUtil.add(iSum, jcqkBean.getJlje());
            mSum = DoubleUtil.add(mSum, jcqkBean.getFkje());
            nSum = DoubleUtil.add(nSum, jcqkBean.getHjje());
        }
        // false replaces the table's rows instead of appending, matching the full reload on every
        // request.
        mCommonSmartTable.setData(list, false);
        mCommonSmartTable.setShowMore(total > mCommonSmartTable.getDataList().size());
        // The tab order fixes what each choiceIndex means in the lambda below: 0 is reward, 1 is
        // penalty, 2 is net.
        List<ExcelBean<JcqkBean>> excelBeans = new ArrayList<>();
        ExcelBean eBean = new ExcelBean();
        // The "##0.##" pattern keeps at most two decimal places, so a total of 6.0 is labelled
        // "6".
        eBean.setTabName("奖励: " + DoubleUtil.formatNumber(iSum, "##0.##"));
        excelBeans.add(eBean);
        ExcelBean mBean = new ExcelBean();
        mBean.setTabName("惩罚: " + DoubleUtil.formatNumber(mSum, "##0.##"));
        excelBeans.add(mBean);
        ExcelBean nBean = new ExcelBean();
        nBean.setTabName("合计: " + DoubleUtil.formatNumber(nSum, "##0.##"));
        excelBeans.add(nBean);
        mCommonBarChart.setData(excelBeans, exclInfos, (excelBean, xVal, choiceIndex) -> {
            // For any index other than 0 to 2, a bar at x 0 and height 0 is returned.
            BarEntry barEntry = new BarEntry(0, 0);
            switch (choiceIndex) {
                case 0:
                    // The amount is cast to float for the bar's height, and the ExcelBean is
                    // attached as the entry's data.
                    barEntry = new BarEntry(xVal, (float) ((JcqkBean) excelBean.getData()).getJlje(), excelBean);
                    break;
                case 1:
                    barEntry = new BarEntry(xVal, (float) ((JcqkBean) excelBean.getData()).getFkje(), excelBean);
                    break;
                case 2:
                    barEntry = new BarEntry(xVal, (float) ((JcqkBean) excelBean.getData()).getHjje(), excelBean);
                    break;
            }
            return barEntry;
        });
    }
}
