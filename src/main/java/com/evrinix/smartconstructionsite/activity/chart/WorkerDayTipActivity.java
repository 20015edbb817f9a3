/*
 * Shows a table of project workers for one day, fetched from the worker-tip query for the chosen
 * date. The int extra "type" picks the layout. A value of 1 shows the time group with
 * WorkerDaysTableBean columns, and any other value shows the date group with WorkerDayTableBean
 * columns. initView queries today on start. Choosing a day in the picker stores it in mCalendar
 * and mCurrentDay, updates both date labels and queries again. The success callback numbers the
 * rows and, for type 0, wraps each row with the query date before filling the table.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.DateUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.WorkerDayTableBean;
import com.evrinix.smartconstructionsite.bean.WorkerDaysTableBean;
import com.evrinix.smartconstructionsite.http.task.worker.QueryTipOfWorkerTask;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 项目每日施工人员看板
 */
@Route(path = "/main/WorkerDayTipActivity")
public class WorkerDayTipActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.view_start)
    View mViewStart;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_zhi)
    TextView mTvZhi;
    @BindView(R.id.view_end)
    View mViewEnd;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.cl_date)
    ConstraintLayout mClDate;
    @BindView(R.id.view_date)
    View mViewDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.cl_time)
    ConstraintLayout mClTime;
    @BindView(R.id.common_smart_table)
    CommonSmartTable mCommonSmartTable;
    /**
     * Last chosen day, on which the picker opens.
     */
    private Calendar mCalendar;
    /**
     * Chosen day as text from DateUtil.convertDateNyr. It is sent as the query time and shown in
     * both date labels.
     */
    private String mCurrentDay;
    /**
     * Display mode read from the intent, 0 when the extra is absent.
     */
    private int mType;

    @Override
    protected void initExtras(Intent intent) {
        mType = intent.getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        if (mType == 1) {
            mClDate.setVisibility(View.GONE);
            mClTime.setVisibility(View.VISIBLE);
            // This column layout has to match the row type later passed to setData.
            mCommonSmartTable.setDataColume(new WorkerDaysTableBean());
        } else {
            mClTime.setVisibility(View.GONE);
            mClDate.setVisibility(View.VISIBLE);
            mCommonSmartTable.setDataColume(new WorkerDayTableBean());
        }
        mTitleBar.setTitle(mType == 1 ? "项目施工人员看板" : "项目每日施工人员看板");
        mTitleBar.setLeft(v -> onBackPressed());
        mCommonSmartTable.setVisibleAllTitle(false);
        mCalendar = Calendar.getInstance();
        // Starts from today, so the first query covers the current day.
        mCurrentDay = DateUtil.convertDateNyr(mCalendar.getTimeInMillis());
        httpRequestQueryTipOfWorkerTask(mCurrentDay);
        mTvDate.setText(mCurrentDay);
        mTvStart.setText(mCurrentDay);
    }

    /**
     * 项目施工人员提示
     */
    public void httpRequestQueryTipOfWorkerTask(String queryTime) {
        // The progress dialog is closed again in onFinish.
        showProgressDialog();
        new QueryTipOfWorkerTask(this, queryTime)
                .doPostMapObservable(new ArrayCallBack<WorkerDaysTableBean>() {
                    @Override
                    protected void onSuccess(List<WorkerDaysTableBean> result, int commonListSize,
                                             int msgCode, String msg) {
                        List<WorkerDayTableBean> dataList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            WorkerDaysTableBean querySecurityOverViewBean = result.get(i);
                            // Row numbers start at 0 and follow the response order.
                            querySecurityOverViewBean.setXh(i);
                            // Only type 0 wraps rows, pairing each one with the date it was
                            // queried for.
                            if (mType == 0)
                                dataList.add(new WorkerDayTableBean(querySecurityOverViewBean, queryTime));
                        }
                        if (mType == 0) {
                            mCommonSmartTable.setData(dataList, false);
                        } else {
                            mCommonSmartTable.setData(result, false);
                        }
                        // The "more" flag is set when commonListSize exceeds the rows now shown.
                        // For example, 25 against 20 rows gives true.
                        mCommonSmartTable.setShowMore(commonListSize > mCommonSmartTable.getDataList().size() ? true : false);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String exception) {
                        // Shows the failure text to the user.
                        showToast(exception);
                    }
                });
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_worker_day_tip;
    }

    @OnClick({R.id.view_start})
    public void onClick(View view) {
        if (view.getId() == R.id.view_start) {
            showCalendayDialog();
        }
    }

    /**
     * The allowed range runs from the same month and day ten years back up to today, so a current
     * year Y gives Y-10 as the earliest year. Calendar.set keeps the current time of day.
     */
    private void showCalendayDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year - 10, month, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        //时间选择器，可选范围为近十年
        SelectDateDialog pvTime = new SelectDateDialog(mActivity, (date, v) -> {
            // Keeps mCalendar in step so the next picker opens on this day.
            mCalendar.setTime(date);
            mCurrentDay = DateUtil.convertDateNyr(date.getTime());
            mTvStart.setText(mCurrentDay);
            mTvDate.setText(mCurrentDay);
            httpRequestQueryTipOfWorkerTask(mCurrentDay);
        }, startDate, endDate);
        pvTime.show(mCalendar);
    }
}
