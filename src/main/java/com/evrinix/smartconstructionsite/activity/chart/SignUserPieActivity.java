/*
 * Shows one member's monthly attendance as a pie chart in the header of a list screen. Intent
 * extras give the member and company ids. initViews seeds the shared Calendar and the year and
 * month fields from today, and initLoading sends the month query. Picking a month in the title-bar
 * dialog rewrites mYear and mMonth, refreshes the title-bar text and calls initLoading again, so
 * the chart follows the last chosen month. The success callback turns the response into one chart
 * slice per attendance category.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.SignUserTableBean;
import com.evrinix.smartconstructionsite.http.task.company.QueryMemberMonthRecordTask;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.dialog.CalendarDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/main/SignUserPieActivity")
public class SignUserPieActivity extends BaseListActivity<MultiItem> {
    private CommonPieChart<String> mCommonPieChart;
    private CommonSmartTable mCommonSmartTable;
    /**
     * Company id from the launching intent, sent with every month query.
     */
    private String mCompId;
    /**
     * Member id from the launching intent, used to select whose records are queried.
     */
    private String mUserId;
    private CalendarDialog mCalendarDialog;
    private String mTitle;

    /**
     * Selected year and month. mMonth is 1-based (1 to 12) because one is added to Calendar's
     * 0-based month wherever it is read.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Holds the last selected date. The picker opens on it, so it reopens at the previous choice.
     */
    private Calendar mCalendar;
    /**
     * Today's year and 1-based month, set once at startup and compared in the success callback to
     * choose the "本月" title.
     */
    private int mCurrentYear;
    private int mCurrentMonth;

    @Override
    protected void initExtras(Intent intent) {
        mUserId = intent.getStringExtra("userId");
        mCompId = intent.getStringExtra("compId");
    }

    @Override
    protected void initViews() {
        mTitle = "个人月考勤统计";
        mTitleBar.setTitle(mTitle)
                .setRight(getResources().getText(R.string.ic_rili), view1 -> showCalenderDialog())
                .setLeft(v -> onBackPressed());

        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        mCurrentYear = mCalendar.get(Calendar.YEAR);
        // Adding 1 converts Calendar's 0-based month, so January is stored as 1.
        mMonth = mCalendar.get(Calendar.MONTH) + 1;
        mCurrentMonth = mCalendar.get(Calendar.MONTH) + 1;
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Shows the icon followed by a zero-padded year and month, so month 7 appears ending in
        // "-07".
        mTitleBar.setRight(getResources().getText(R.string.ic_rili) + " " +
                String.format("%04d-%02d", mYear, mMonth));
    }

    /**
     * 选择年月后重新加载
     */
    private void showCalenderDialog() {
        // Six picker flags with only the first two switched on, passed unchanged to
        // SelectDateDialog.
        boolean[] type = {true, true, false, false, false, false};
        SelectDateDialog dateDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date d, View v) {
                // Updating the shared Calendar first makes the next dialog open on this choice.
                mCalendar.setTime(d);
                mYear = mCalendar.get(Calendar.YEAR);
                mMonth = mCalendar.get(Calendar.MONTH) + 1;
                mTitleBar.setRight(getResources().getText(R.string.ic_rili) + " " +
                        String.format("%04d-%02d", mYear, mMonth));
                // Reloads the chart for the newly chosen month.
                initLoading();
            }
        }, type);
        dateDialog.show(mCalendar);
    }

    @Override
    public void initLoading() {
        // Pull-to-refresh is turned off, so a new load only comes through initLoading, for example
        // after a month is picked.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        httpRequestCountSignByCompIdTask(mUserId, mYear, mMonth);
    }

    @Override
    protected View getHeader() {
        // Inflated with the list as parent but not attached. The header gets the list's layout
        // params and is returned for the caller to add.
        View header = LayoutInflater.from(this).inflate(R.layout.header_project_user, mCommonRecyclerView, false);
        mCommonPieChart = header.findViewById(R.id.common_pie_chart);
        mCommonSmartTable = header.findViewById(R.id.common_smart_table);
        // The table in the shared header layout is hidden, and only the pie chart is filled here.
        mCommonSmartTable.setVisibility(View.GONE);
        mCommonPieChart.setOnPieChatSelectListener((pieDataSet, index) -> {
        });
        return header;
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {

    }

    @Override
    public boolean isCheckItemType() {
        return false;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {

    }

    @Override
    public void onItemClick(View view, int position, MultiItem object) {

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem object) {

    }

    /**
     * 查询成员月考勤记录并显示饼图
     */
    private void httpRequestCountSignByCompIdTask(String userId, int currentYear, int currentMonth) {
        // The project id comes from the logged-in session, so a login bean must already be stored.
        LoginBean loginBean = BaseApp.getInstance().getLoginBean();
        QueryMemberMonthRecordTask membersArrayTask = new QueryMemberMonthRecordTask(this,
                currentYear, currentMonth, loginBean.getProjId(), mCompId, null, mUserId);
        membersArrayTask.doPostMapObservable(new ObjectCallBack<SignUserTableBean>() {
            @Override
            protected void onSuccess(SignUserTableBean result, int commonListSize, String msg) {
                List<ExcelBean<String>> dataList = new ArrayList<>();
                // Slices are built only when the cd_dict label is non-empty. Otherwise the chart
                // receives an empty list.
                if (!StringUtil.isEmpty(result.getCd_dict())) {
                    // The seven categories are added in a fixed order, and the chart receives its
                    // slices in that order.
                    setExcelBean("dk", result.getDkNum(), result.getDk_dict(), dataList);
                    setExcelBean("cd", result.getCdNum(), result.getCd_dict(), dataList);
                    setExcelBean("zt", result.getZtNum(), result.getZt_dict(), dataList);
                    setExcelBean("qj", result.getQjNum(), result.getQj_dict(), dataList);
                    setExcelBean("qq", result.getQqNum(), result.getQq_dict(), dataList);
                    setExcelBean("sbWdk", result.getSbWdkNum(), result.getSbWdk_dict(), dataList);
                    setExcelBean("xbWdk", result.getXbWdkNum(), result.getXbWdk_dict(), dataList);
                }
                // The month is not padded, so year Y and month 3 give "Y-3月考勤统计".
                String title = currentYear + "-" + currentMonth + "月考勤统计";
                // When the query matches today's year and month, the title becomes "本月考勤统计"
                // instead.
                if (mCurrentYear == currentYear && mCurrentMonth == currentMonth)
                    title = "本月考勤统计";
                mCommonPieChart.setData(dataList, title);
            }

            @Override
            protected void onFinish() {
                // Ends the list's refresh state once the request has completed.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String exception) {

            }
        });
    }

    /**
     * Builds one slice. num is the count and data is the category key, such as "cd". Both the
     * label and the tab name join the dict text, the count and "次", so dict "X" with count 2 gives
     * "X2次".
     */
    private void setExcelBean(String dk, int dkNum, String dkDict, List<ExcelBean<String>> dataList) {
        ExcelBean<String> testExcelBean = new ExcelBean<>();
        testExcelBean.setNum(dkNum);
        testExcelBean.setUnit("次");
        testExcelBean.setLabelName(dkDict + dkNum + "次");
        testExcelBean.setTabName(dkDict + dkNum + "次");
        testExcelBean.setData(dk);
        dataList.add(testExcelBean);
    }
}
