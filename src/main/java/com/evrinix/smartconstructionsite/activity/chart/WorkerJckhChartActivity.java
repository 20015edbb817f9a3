/*
 * Shows the assessment results of one training, identified by the TranningListBean passed in the
 * launching intent. Each refresh sends two independent requests keyed by its traId. One fetches a
 * page of participants into the smart table in the header. The other fetches four tallies that
 * drive the pie chart and the total, pass and fail text views. The chart, table and summary views
 * are found in getHeader, so the callbacks that write to them depend on the header having been
 * built. mPage is the paging state and only moves forward after a page loads successfully.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.bean.JoinTrainningTableBean;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.bean.WorkerKhScrollBean;
import com.evrinix.smartconstructionsite.http.task.tranning.CountJoinTraninningScroolTask;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryJoinTraninningDetailListTask;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.dialog.CalendarDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@Route(path = "/main/WorkerJckhChartActivity")
public class WorkerJckhChartActivity extends BaseListActivity<MultiItem> {

    private CommonPieChart mCommonPieChart;
    private CommonSmartTable<JoinTrainningTableBean> mCommonSmartTable;
    private TextView mTvDate, mTvSumNum;
    private TextView mTvJigeNum, mTvBujigeNum;
    private View mViewDate, mViewDateSpace;
    private CalendarDialog mCalendarDialog;
    private long mTime;
    private String mCurrentDate;
    private TranningListBean mTranningListBean;


    @Override
    protected void initExtras(Intent intent) {
        // Callers must put a TranningListBean under "tranningListBean", because the title action
        // and every request read its traId.
        mTranningListBean = (TranningListBean) intent.getSerializableExtra("tranningListBean");
    }

    @Override
    protected void initViews() {
        // The right-hand action sends the traId as the "param" map, the action name and an empty
        // selection list to the selection screen. It uses request code 1011, which
        // onActivityResult matches to decide whether to reload.
        mTitleBar.setTitle("考核记录")
                .setLeft(v -> onBackPressed())
                .setRight("添加考核人员", v -> {
                    //添加考核人员
                    HashMap<String, String> map = new HashMap<>();
                    map.put("traId", mTranningListBean.getTraId());
                    ARouter.getInstance().build("/main/SelectItemActivity")
                            .withSerializable("title", "添加考核人员")
                            .withSerializable("param", map)
                            .withSerializable("right", "完成")
                            .withSerializable("action", "httpRequestQueryUntrainedUsersTask")
                            .withSerializable("selects", new ArrayList<>())
                            .navigation(mActivity, 1011);
                });

        mCommonRecyclerView.firstLoading();
        mTime = Calendar.getInstance().getTimeInMillis();
        // mCurrentDate prefixes both the table title and the pie chart title.
        mCurrentDate = DateUtil.convertDate("yyyy-MM-dd日", mTime);//时间
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // Only one item type is registered. getMultiViewHolder swaps in a DepartMentHolder for
        // that layout and returns the passed-in holder unchanged for any other type.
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
        // The header is inflated against the list for layout params but not attached (attachToRoot
        // is false), and it is returned to the caller.
        View header = LayoutInflater.from(this).inflate(R.layout.header_worker_jckh, mCommonRecyclerView, false);
        mCommonPieChart = header.findViewById(R.id.common_pie_chart);
        mCommonSmartTable = header.findViewById(R.id.common_smart_table);
        mCommonSmartTable.setVisibleSearch(false);

        // The summary views live in this separate content view, which is handed to the table
        // through addContent. The summary fields therefore point into the table's added content,
        // not into the header layout itself.
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_worker_jckh, mCommonRecyclerView, false);

        mViewDate = contentView.findViewById(R.id.view_date);
        mTvDate = contentView.findViewById(R.id.tv_date);
        mTvSumNum = contentView.findViewById(R.id.tv_sum_num);
        mTvJigeNum = contentView.findViewById(R.id.tv_jige_num);
        mTvBujigeNum = contentView.findViewById(R.id.tv_bujige_num);

        mViewDateSpace = contentView.findViewById(R.id.view_date_space);
        mTvDate.setText("共计");
        mCommonSmartTable.addContent(contentView);
        mCommonSmartTable.setDataColume(new JoinTrainningTableBean());
        mCommonSmartTable.setTitleName(mCurrentDate + "考核预览");

        //行点击事件
        mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<JoinTrainningTableBean>() {
            @Override
            public void onClick(Column column, JoinTrainningTableBean joinTrainningTableBean, int i, int i1) {
                LoggerUtil.e(joinTrainningTableBean.toString());
                // A userType of 1 opens the user detail screen, and any other value opens the
                // worker detail screen. Both use request code 1, which onActivityResult ignores.
                if (joinTrainningTableBean.getUserType() == 1) {
                    ARouter.getInstance().build("/main/UserDetailActivity")
                            .withSerializable("userId", joinTrainningTableBean.getUserId())
                            .navigation(mActivity, 1);
                } else {
                    ARouter.getInstance().build("/main/WorkerDetailActivity")
                            .withSerializable("userId", joinTrainningTableBean.getUserId())
                            .navigation(mActivity, 1);
                }

            }
        });

        return header;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // The two requests are fired back to back and neither waits for the other. Both onFinish
        // callbacks end the refresh indicator, so it stops when the first request finishes.
        httpRequestQueryJoinTraninningDetailListTask(mTranningListBean.getTraId(), refreshType);
        httpRequestCountByScrollTask(mTranningListBean.getTraId());
    }


    public void httpRequestCountByScrollTask(String traId) {
        new CountJoinTraninningScroolTask(WorkerJckhChartActivity.this, traId)
                .doPostMapObservable(new ObjectCallBack<WorkerKhScrollBean>() {
                    @Override
                    protected void onSuccess(WorkerKhScrollBean workerKhScrollBean, int flag, String message) {
                        setExcelBean(workerKhScrollBean);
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
     * Turns the four tallies into pie slices and three totals. A and B add to jigeSum, C adds to
     * bujigeSume, and D only adds to sum. For example, A=3, B=5, C=2, D=0 gives sum 10, jigeSum 8,
     * bujigeSume 2, and three slices.
     */
    private void setExcelBean(WorkerKhScrollBean obj) {
        int sum = 0, jigeSum = 0, bujigeSume = 0;
        List<ExcelBean> mPieChartData = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ExcelBean<String> excelBean = new ExcelBean<>();
            int num = 0;
            String data = "", labelName = "", tabName = "";
            switch (i) {
                case 0:
                    data = "A";
                    // Each getter's value is narrowed with an int cast before it is counted or
                    // shown.
                    num = (int) obj.getA();
                    labelName = "优秀" + num + "人";
                    tabName = "优秀：" + num + "人";
                    jigeSum = jigeSum + num;
                    break;
                case 1:
                    data = "B";
                    num = (int) obj.getB();
                    labelName = "及格" + num + "人";
                    tabName = "及格：" + num + "人";
                    jigeSum = jigeSum + num;
                    break;
                case 2:
                    data = "C";
                    num = (int) obj.getC();
                    labelName = "不及格：" + num + "人";
                    tabName = "不及格" + num + "人";
                    bujigeSume = bujigeSume + num;
                    break;
                case 3:
                    data = "D";
                    num = (int) obj.getD();
                    labelName = "未考试" + num + "人";
                    tabName = "未考试：" + num + "人";
                    break;
            }

            // sum is updated before the num > 0 check, but a zero count adds nothing, so skipping
            // it below does not change the total.
            sum += num;
            // Categories with a count of zero or less get no chart entry, so the chart only shows
            // the categories that are present.
            if (num > 0) {
                excelBean.setData(data);
                excelBean.setNum(num);
                excelBean.setLabelName(labelName);
                excelBean.setTabName(tabName);

                mPieChartData.add(excelBean);
            }
        }

        mTvSumNum.setText("总人数:" + sum + "人");
        mTvJigeNum.setText("及格:" + jigeSum + "人");
        mTvBujigeNum.setText("不及格:" + bujigeSume + "人");
        mCommonPieChart.setData(mPieChartData, (mCurrentDate + "考核情况统计图"));
    }


    /**
     * Requests page mPage for the training. Each returned JoinTrainningBean is mapped to a table
     * row that carries the training's name and the score converted to a string.
     */
    public void httpRequestQueryJoinTraninningDetailListTask(String traId, CommonRecyclerView.RefreshType refreshType) {
        new QueryJoinTraninningDetailListTask(WorkerJckhChartActivity.this, traId, mPage)
                .doPostMapObservable(new ArrayCallBack<JoinTrainningBean>() {
                    @Override
                    protected void onSuccess(List<JoinTrainningBean> list, int total, int next, String message) {
                        List<JoinTrainningTableBean> trainningTableBeanList = new ArrayList<>();

                        // A null list yields an empty row list rather than an exception.
                        for (int i = 0; list != null && i < list.size(); i++) {
                            JoinTrainningBean bean = list.get(i);
                            // The first argument is the row's index within this page only, so it
                            // starts again at 0 on every page.
                            JoinTrainningTableBean tableBean = new JoinTrainningTableBean(i, bean.getUserId(),
                                    bean.getUserType(), mTranningListBean.getName(), bean.getUserName(), "" + bean.getScrool());
                            trainningTableBeanList.add(tableBean);
                        }

                        // A load-more call appends to the existing rows, and any other refresh
                        // type replaces them.
                        mCommonSmartTable.setData(trainningTableBeanList, refreshType == CommonRecyclerView.RefreshType.ON_MORE);
                        // The "more" control stays visible while the server's total exceeds the
                        // rows now held. For example, a total of 25 with 20 rows held keeps it
                        // shown.
                        mCommonSmartTable.setShowMore(total > mCommonSmartTable.getDataList().size());
                        // mPage only advances after a successful page, so a failed request retries
                        // the same page.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for request code 1011 are considered, and resultCode is not examined. The
        // list reloads only when the returned intent carries the same action string that was sent,
        // so a null intent does nothing.
        if (requestCode == 1011) {
            //添加考核人员返回
            if (data != null && "httpRequestQueryUntrainedUsersTask".equals(data.getStringExtra("action"))) {
                mCommonRecyclerView.firstReFreshing();
            }
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem message) {

    }


    @Override
    public void onItemClick(View view, int position, MultiItem message) {

    }
}
