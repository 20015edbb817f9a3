/*
 * Shows one day's attendance for a company on the current project: a pie chart of counts per
 * attendance state and a table of per-person records, both inside the list header. The company is
 * the one picked in the selector screen, or the logged-in user's company until one is picked. The
 * date starts as today and changes through a calendar dialog. Loading, a company pick and a date
 * pick each send the same two requests, one for the chart and one for the table. The company
 * button stays hidden unless the owner-resource request returns the matching resource label.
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
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.SignTableDayDetailBean;
import com.evrinix.smartconstructionsite.bean.SignUserTableBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.company.QuerySignDetailReportTask;
import com.evrinix.smartconstructionsite.http.task.user.QuerySignReportTask;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.SignCalendarView;
import com.evrinix.smartconstructionsite.widget.dialog.CalendarDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/main/SignCompanyPieActivity")
public class SignCompanyPieActivity extends BaseListActivity<MultiItem> {

    /**
     * Screen title, also used as the pie chart's title.
     */
    private String mTitle;
    private CommonPieChart<String> mCommonPieChart;
    private Calendar mCalendar;
    /**
     * The date being shown. mMonth is 1-based (Calendar's 0-based month plus one) and is sent that
     * way in both requests.
     */
    private int mYear, mMonth, mDay;
    private TextView mTvDate;
    private CalendarDialog mCalendarDialog;
    /**
     * Company chosen in the selector. It stays null until a choice comes back, and until then
     * mUserBean's company id is used.
     */
    private CompanyBean mCompanyBean;
    private UserBean mUserBean;
    private CommonSmartTable mCommonSmartTable;
    private String mState;


    @Override
    protected void initViews() {
        mTitle = "考勤统计";
        mTitleBar.setTitle(mTitle).setLeft(view -> onBackPressed()).
                setRight("选择公司", view -> {
                    changeCompany();
                });
        // Hidden until httpRequestGetOwnerResTask finds the company selection resource.
        mTitleBar.setRightVisible(false);
        mUserBean = BaseApp.getInstance().getUserBean();
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH) + 1;
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        httpRequestGetOwnerResTask();


    }

    /**
     * Opens the selector with request code 1011, an action tag and the current choice;
     * onActivityResult checks that same code and tag.
     */
    private void changeCompany() {
        ARouter.getInstance().build("/main/SelectItemActivity").withSerializable("title", "选择公司")
                .withSerializable("action", "httpRequestQueryProjectCompanyListTask")
                .withSerializable("select", mCompanyBean).navigation(mActivity, 1011);
    }

    @Override
    public void initLoading() {
        // Pull-to-refresh is turned off and httpRequest is empty here, so reloads happen only
        // through this method, a company pick or a date pick.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        httpRequestQuerySignReportTask(mCompanyBean != null ? mCompanyBean.getCompId() : mUserBean.getCompId(),
                mYear, mMonth, mDay);
        httpQueryMemberMonthRecordTask(mCompanyBean != null ? mCompanyBean.getCompId() : mUserBean.getCompId(),
                mYear, mMonth, mDay, false);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    protected View getHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_project_user, mCommonRecyclerView, false);
        mCommonPieChart = view.findViewById(R.id.common_pie_chart);
        mCommonSmartTable = view.findViewById(R.id.common_smart_table);
        // Slice selection does nothing here, and the table is not filtered by state.
        mCommonPieChart.setOnPieChatSelectListener((object, index) -> {
        });
        // The search control is hidden, and its place goes to the date row added below.
        mCommonSmartTable.setVisibleSearch(false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.content_worker_jcqk, mCommonRecyclerView,
                false);
        mTvDate = contentView.findViewById(R.id.tv_date);
        mTvDate.setText(String.format("%04d-%02d-%02d", mYear, mMonth, mDay));
        // Tapping anywhere in the date row opens the calendar.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalenderDialog();
            }
        });
        mCommonSmartTable.addContent(contentView);
        mCommonSmartTable.setDataColume(new SignTableDayDetailBean());
        mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<SignTableDayDetailBean>() {
            @Override
            public void onClick(Column column, SignTableDayDetailBean userBean, int col, int row) {
                LoggerUtil.d(userBean);
                LoggerUtil.e("col = " + col + " row = " + row);
                // Opens the per-person attendance screen for the tapped record's user and company.
                ARouter.getInstance().build("/main/SignUserPieActivity").withSerializable("userId",userBean.getUserId())
                        .withSerializable("compId",userBean.getCompId()).navigation(mActivity, 1);
            }
        });
        return view;
    }

    private void showCalenderDialog() {
        // The dialog is created once and reused, so its listener keeps writing to these same date
        // fields.
        if (mCalendarDialog == null) {
            mCalendarDialog = new CalendarDialog(mActivity, dialog -> {
            }, new SignCalendarView.SelectListener() {
                @Override
                public void select(int year, int month, int day, int weekSum) {
                    mYear = year;
                    mMonth = month;
                    mDay = day;
                    mTvDate.setText(String.format("%04d-%02d-%02d", mYear, mMonth, mDay));
                    // Picking a date reloads both the pie chart and the detail table.
                    httpRequestQuerySignReportTask(mCompanyBean != null ? mCompanyBean.getCompId() : mUserBean
                            .getCompId(), mYear, mMonth, mDay);
                    httpQueryMemberMonthRecordTask(mCompanyBean != null ? mCompanyBean.getCompId() : mUserBean
                            .getCompId(), mYear, mMonth, mDay, false);
                    // Closes the dialog only after the new date has been applied and both requests
                    // sent.
                    mCalendarDialog.dismiss();
                }

                @Override
                public void change(int year, int month, boolean down) {

                }
            });


        }
        mCalendarDialog.show();
    }

    private void httpQueryMemberMonthRecordTask(String compId, int year, int month, final int day, final boolean
            isLoadMore) {
        showProgressDialog();
        LoginBean loginBean = BaseApp.getInstance().getLoginBean();
        String mProjId = loginBean.getProjId();
        // Zero-padded date, so month 3 and day 5 become "03" and "05".
        final String date = String.format("%04d-%02d-%02d", year, month, day);
        new QuerySignDetailReportTask(this, mProjId, compId, date, null).doPostMapObservable(new
                ArrayCallBack<SignTableDayDetailBean>() {

            @Override
            protected void onSuccess(List<SignTableDayDetailBean> list, int total, int code, String msg) {
                // Serial numbers are written into the records themselves, starting at 1 in
                // response order.
                for (int i = 0; list != null && i < list.size(); i++) {
                    SignTableDayDetailBean bean = list.get(i);
                    bean.setXlh("" + (i + 1));
                }
                // Every caller passes isLoadMore false, so each result is handed to the table as a
                // fresh set.
                mCommonSmartTable.setData(list, isLoadMore);
                // As on the staff screen, the total is compared with the rows shown.
                mCommonSmartTable.setShowMore(total > mCommonSmartTable.getDataList().size());
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Dismisses the progress dialog shown at the start of this request; the chart
                // request shows none of its own.
                dismissProgressDialog();

            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });

    }

    private void httpRequestQuerySignReportTask(String compId, int year, int month, int day) {
        LoginBean userBean = BaseApp.getInstance().getLoginBean();
        // Year, month and day are sent as unpadded strings, so month 3 becomes "3", unlike the
        // padded date used by the table request.
        QuerySignReportTask task = new QuerySignReportTask(this, "" + year, "" + month, "" + day, compId,
                userBean.getProjId());
        task.doPostMapObservable(new ObjectCallBack<SignUserTableBean>() {
            @Override
            protected void onSuccess(SignUserTableBean object, int code, String message) {
                List<ExcelBean<String>> excelBeans = new ArrayList<>();
                // All seven slices are added only when cd_dict is non-empty; otherwise the chart
                // gets an empty list. The order is fixed (dk, cd, zt, qj, qq, sbWdk, xbWdk), and
                // each entry pairs a count with its label.
                if (!StringUtil.isEmpty(object.getCd_dict())) {
                    setExcelBean("dk", object.getDkNum(), object.getDk_dict(), excelBeans);
                    setExcelBean("cd", object.getCdNum(), object.getCd_dict(), excelBeans);
                    setExcelBean("zt", object.getZtNum(), object.getZt_dict(), excelBeans);
                    setExcelBean("qj", object.getQjNum(), object.getQj_dict(), excelBeans);
                    setExcelBean("qq", object.getQqNum(), object.getQq_dict(), excelBeans);
                    setExcelBean("sbWdk", object.getSbWdkNum(), object.getSbWdk_dict(), excelBeans);
                    setExcelBean("xbWdk", object.getXbWdkNum(), object.getXbWdk_dict(), excelBeans);
                }
                mCommonPieChart.setData(excelBeans,mTitle);
            }

            // A failure leaves the chart as it was and shows no message.
            @Override
            protected void onFail(int code, String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Adds one slice whose data is the state code. Its label and tab text are both the label, the
     * count and "人", so label X with 4 gives "X4人".
     */
    private void setExcelBean(String state, int num, String label, List<ExcelBean<String>> excelBeans) {
        ExcelBean<String> excelBean = new ExcelBean<>();
        excelBean.setNum(num);
        excelBean.setUnit("人");
        excelBean.setLabelName(label + num + "人");
        excelBean.setTabName(label + num + "人");
        excelBean.setData(state);
        excelBeans.add(excelBean);
    }

    /**
     * No row layouts are registered, because everything shown lives in the header view.
     */
    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {

    }

    @Override
    protected void initExtras(Intent extras) {

    }

    @Override
    public boolean isCheckItemType() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result for request 1011 that carries the selector's action tag is handled. Any
        // other result, including one with no data, is ignored.
        if (requestCode == 1011 && data != null && "httpRequestQueryProjectCompanyListTask"
                .equals(data.getStringExtra("action"))) {
            mCompanyBean = (CompanyBean) data.getSerializableExtra("select");
            // Reloads the chart and the table for the newly selected company, keeping the current
            // date.
            initLoading();
        }
    }

    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.android_kqgl_tjxq).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> list, int total, int code, String msg) {
                // Stops at the first resource labelled kqgl_company_select and reveals the company
                // button; without that label the button stays hidden.
                for (int i = 0; i < list.size(); i++) {
                    String sourceName = list.get(i).getResLabel();
                    if ("kqgl_company_select".equals(sourceName)) {
                        mTitleBar.setRightVisible(true);
                        break;
                    }
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFail(int code, String message) {

            }
        });
    }
}
