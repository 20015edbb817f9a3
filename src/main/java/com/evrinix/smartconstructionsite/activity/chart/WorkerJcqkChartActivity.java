/*
 * Shows a worker score page: a paged honour list in a smart table plus a pie chart of how many
 * workers fall in each of six score bands. Each refresh sends both requests independently, and
 * either one's onFinish ends the refresh indicator. The chart, table and date label are found in
 * getHeader, so the callbacks and the date picker depend on the header having been built.
 * mCurrentDate holds the shown date. It starts as today and can be replaced through
 * showCalendarDialog, which also restarts the refresh. mPage tracks paging and moves forward only
 * after a page loads successfully.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.WorkerHonorBean;
import com.evrinix.smartconstructionsite.bean.WorkerScrollBean;
import com.evrinix.smartconstructionsite.http.task.worker.CountByScrollTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerHonorTask;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.SignCalendarView;
import com.evrinix.smartconstructionsite.widget.dialog.CalendarDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 产业工人
 */
@Route(path = "/main/WorkerJcqkChartActivity")
public class WorkerJcqkChartActivity extends BaseListActivity<MultiItem> {

    private CommonPieChart mCommonPieChart;
    private CommonSmartTable<WorkerHonorBean> mCommonSmartTable;
    private TextView mTvDate;
    private CalendarDialog mCalendarDialog;
    private long mTime;
    private String mCurrentDate;


    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("产业工人光荣榜")
                .setLeft(v -> onBackPressed());

        // Starts the list's initial load. mCurrentDate is formatted without a suffix here, and it
        // feeds the date label and the chart title.
        mCommonRecyclerView.firstLoading();
        mTime = Calendar.getInstance().getTimeInMillis();
        mCurrentDate = DateUtil.convertDate("yyyy-MM-dd", mTime);//时间


    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // Only one item type is registered. Any other view type keeps the holder that was passed
        // in.
        adapter.addItemTypeLayouts(R.layout.item_department_sub);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener listener) {
        if (viewType == R.layout.item_department_sub) {
            holder = new DepartMentHolder(mActivity, view, listener);
        }
        return holder;
    }


    @Override
    protected View getHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_worker_jcqk, mCommonRecyclerView, false);
        mCommonPieChart = header.findViewById(R.id.common_pie_chart);
        mCommonSmartTable = header.findViewById(R.id.common_smart_table);
        // Both tip views in the header layout are hidden on this screen.
        header.findViewById(R.id.cct_worker_tip).setVisibility(View.GONE);
        header.findViewById(R.id.cct_day_worker_tip).setVisibility(View.GONE);

        mCommonSmartTable.setVisibleSearch(false);

        // The date label lives in this separate content view, which is attached to the table
        // through addContent.
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_worker_jcqk, mCommonRecyclerView, false);
        mTvDate = contentView.findViewById(R.id.tv_date);
        mTvDate.setText(mCurrentDate);

        mCommonSmartTable.addContent(contentView);
        mCommonSmartTable.setDataColume(new WorkerHonorBean());

        mCommonSmartTable.setTitleName("产业工人分数统计");
        //行点击事件
        mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<WorkerHonorBean>() {
            @Override
            public void onClick(Column column, WorkerHonorBean workerHonorBean, int i, int i1) {
                LoggerUtil.e(workerHonorBean.toString());
                // Every row opens the worker detail screen, whatever kind of row it is, using
                // request code 1.
                ARouter.getInstance().build("/main/WorkerDetailActivity")
                        .withSerializable("userId", workerHonorBean.getUserId())
                        .navigation(mActivity, 1);
            }
        });

        return header;
    }


    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // The list request and the count request run side by side, and neither depends on the
        // other's result.
        httpRequestWorkerHonorTask("", refreshType);
        httpRequestCountByScrollTask();
    }


    public void httpRequestCountByScrollTask() {
        new CountByScrollTask(WorkerJcqkChartActivity.this)
                .doPostMapObservable(new ObjectCallBack<WorkerScrollBean>() {
                    @Override
                    protected void onSuccess(WorkerScrollBean workerScrollBean, int flag, String message) {
                        setExcelBean(workerScrollBean);
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Maps the six counts A to F onto six score-band labels and builds only the slices whose count
     * is positive. No totals are computed here. For example, A=0, B=4, C=6 and D to F all 0 gives
     * two slices, the bands for B and C.
     */
    private void setExcelBean(WorkerScrollBean obj) {
        List<ExcelBean> mPieChartData = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ExcelBean<String> excelBean = new ExcelBean<>();
            int num = 0;
            String data = "", labelName = "", tabName = "";
            switch (i) {
                case 0:
                    data = "A";
                    num = obj.getA();
                    labelName = "100分：" + num + "人";
                    tabName = "100分：" + num + "人";
                    break;
                case 1:
                    data = "B";
                    num = obj.getB();
                    labelName = "90-100分：" + num + "人";
                    tabName = "90-100分：" + num + "人";
                    break;
                case 2:
                    data = "C";
                    num = obj.getC();
                    labelName = "80-90分：" + num + "人";
                    tabName = "80-90分：" + num + "人";
                    break;
                case 3:
                    data = "D";
                    num = obj.getD();
                    labelName = "70-80分：" + num + "人";
                    tabName = "70-80分：" + num + "人";
                    break;
                case 4:
                    data = "E";
                    num = obj.getE();
                    labelName = "60-70分：" + num + "人";
                    tabName = "60-70分：" + num + "人";
                    break;
                case 5:
                    data = "F";
                    num = obj.getF();
                    labelName = "60分以下：" + num + "人";
                    tabName = "60分以下：" + num + "人";
                    break;
            }

            // Zero counts are skipped, so empty bands never appear as slices.
            if (num > 0) {
                excelBean.setData(data);
                excelBean.setNum(num);
                excelBean.setLabelName(labelName);
                excelBean.setTabName(tabName);

                mPieChartData.add(excelBean);
            }
        }

        mCommonPieChart.setData(mPieChartData, mCurrentDate + "产业工人分数统计");
    }


    public void httpRequestWorkerHonorTask(String keyword, CommonRecyclerView.RefreshType refreshType) {
        new WorkerHonorTask(WorkerJcqkChartActivity.this, keyword, mPage)
                .doPostMapObservable(new ArrayCallBack<WorkerHonorBean>() {
                    @Override
                    protected void onSuccess(List<WorkerHonorBean> list, int total, int next, String message) {
                        // Fills in the display number as i + 1 within the page just received, so
                        // the first bean gets "1". A null list skips the loop entirely.
                        for (int i = 0; list != null && i < list.size(); i++) {
                            WorkerHonorBean bean = list.get(i);
                            bean.setXh(i + 1 + "");
                        }

                        mCommonSmartTable.setData(list,
                                refreshType == CommonRecyclerView.RefreshType.ON_MORE);
                        // The "more" control stays visible while the server's total exceeds the
                        // rows held. For example, a total of 30 with 30 rows held hides it.
                        mCommonSmartTable.setShowMore(total > mCommonSmartTable.getDataList().size());
                        // mPage moves forward only on success, so a failed page is requested again
                        // on the next try.
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Opens a date picker. Dismissing it does nothing. Picking a day updates the date state and
     * reloads the page.
     */
    public void showCalendarDialog() {
        mCalendarDialog = new CalendarDialog(mActivity, dialog -> {
        }, new SignCalendarView.SelectListener() {
            @Override
            public void select(int year, int month, int day, int week) {
                // Zero-pads each part, so month 3 and day 7 become "-03-07" after the four-digit
                // year.
                mCurrentDate = String.format("%04d-%02d-%02d", year, month, day);
                // mTime is parsed back from the same string, so the two date fields stay in step.
                mTime = DateUtil.getLongTime(mCurrentDate, "yyyy-MM-dd");
                mTvDate.setText(mCurrentDate);

                // The reload is started before the dialog closes. mCalendarDialog is already
                // assigned here because show is only called after the constructor returns.
                mCommonRecyclerView.firstReFreshing();
                mCalendarDialog.dismiss();
            }

            @Override
            public void change(int year, int month, boolean flag) {

            }
        });
        mCalendarDialog.show();
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem message) {

    }


    @Override
    public void onItemClick(View view, int position, MultiItem message) {

    }
}
