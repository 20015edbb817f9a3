/*
 * Shows a team-management screen whose list header holds a pie chart of work types, a paged table
 * of construction companies and a row of totals. httpRequest fires three independent requests: one
 * table page filtered by mWorkType, the overall counts, and the pie slices. Picking a slice resets
 * mPage and reloads the table filtered by that slice's work type, so mPage and mWorkType are
 * shared between the slice listener and paging. Tapping a row opens the per-company screen, and
 * the two tip tabs stay hidden until the owner-resource request returns their labels. Every
 * response callback writes to views assigned in getHeader, so getHeader must have run before any
 * response arrives.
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
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CompanyPieCountBean;
import com.evrinix.smartconstructionsite.bean.CompanyTabBean;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.company.QueryProjectCompanyDetailListTask;
import com.evrinix.smartconstructionsite.http.task.work.CountWorkDetailListTask;
import com.evrinix.smartconstructionsite.http.task.work.QueryWorkDetailListTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图列表
 */
@Route(path = "/main/CompanyWorkPieActivity")
public class CompanyWorkPieActivity extends BaseListActivity<MultiItem> {

    /**
     * Holds one slice per work type, and each slice carries its CompanyPieCountBean. The slice
     * listener reads that bean back to get the filter.
     */
    private CommonPieChart mCommonPieChart;
    private CommonSmartTable mCommonSmartTable;
    /**
     * Holds the work type last chosen from the pie. When more rows are loaded, it is passed again
     * so later pages keep the same filter.
     */
    private String mWorkType = "";

    /**
     * Reads no extras, so the screen needs nothing from the launching intent.
     */
    @Override
    protected void initExtras(Intent data) {

    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("队伍管理").setLeft(view -> onBackPressed());
        // Starts the permission lookup early. Its reply only makes hidden tabs visible, so its
        // timing does not affect the list requests.
        httpRequestGetOwnerResTask();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // Registers the single row layout. getMultiViewHolder pairs it with DepartMentHolder.
        adapter.addItemTypeLayouts(R.layout.item_department_sub);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View itemView, int layoutId, OnItemAdapterClickListener listener) {
        // For any layout id other than the registered one, the holder passed in is returned
        // unchanged.
        switch (layoutId) {
            case R.layout.item_department_sub:
                baseViewHolder = new DepartMentHolder(mActivity, itemView, listener);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Left empty because table rows are handled by the smart table's row listener instead.
     */
    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {

    }

    /**
     * Both tip tabs are hidden in getHeader and shown only by httpRequestGetOwnerResTask.
     */
    private CommonClickTab mCommonClickTabcctDayWorkerTip;
    private CommonClickTab mCctWorkerTip;
    private TextView mTvDate;
    private TextView mTvCompanyNum;
    private TextView mTvTeamNum;
    private TextView mTvUserNum;
    private View mViewDate;
    private View mViewDateSpace;

    @Override
    protected View getHeader() {
        // Inflates with mCommonRecyclerView as parent but attachToRoot false. The layout params
        // are resolved against the list, and the list itself adds the returned header.
        View header = LayoutInflater.from(this).inflate(R.layout.header_worker_jcqk, mCommonRecyclerView, false);
        mCommonPieChart = header.findViewById(R.id.common_pie_chart);
        mCommonSmartTable = header.findViewById(R.id.common_smart_table);
        mCommonClickTabcctDayWorkerTip = header.findViewById(R.id.cct_day_worker_tip);
        mCctWorkerTip = header.findViewById(R.id.cct_worker_tip);
        mCommonSmartTable.setVisibleSearch(false);
        mCommonClickTabcctDayWorkerTip.setVisibility(View.GONE);
        mCctWorkerTip.setVisibility(View.GONE);
        // The totals block is a separate layout inserted into the table through addContent, so the
        // count text views live inside the table card.
        View content = LayoutInflater.from(this).inflate(R.layout.content_company_work, mCommonRecyclerView, false);
        mViewDate = content.findViewById(R.id.view_date);
        mTvDate = content.findViewById(R.id.tv_date);
        mTvCompanyNum = content.findViewById(R.id.tv_company_num);
        mTvTeamNum = content.findViewById(R.id.tv_team_num);
        mTvUserNum = content.findViewById(R.id.tv_user_num);
        mViewDateSpace = content.findViewById(R.id.view_date_space);
        mTvDate.setText("共计");
        // A null bean or bean data gives an empty search, which requests the unfiltered list. For
        // example, a slice whose bean has work type W resets the page, stores W and refreshes the
        // table with W.
        mCommonPieChart.setOnPieChatSelectListener((excelBean, position) -> {
            String search = "";
            if (null != excelBean && null != excelBean.getData()) {
                CompanyPieCountBean companyPieCountBean = (CompanyPieCountBean) excelBean.getData();
                search = companyPieCountBean.getWorkType();
            }
            showProgressDialog();
            // The page must be reset before the request, because the request sends mPage and its
            // success handler increments it.
            mPage = AppConfig.DEFAULT_PAGE;
            mWorkType = search;
            // ON_REFRESH makes setData replace the rows rather than append to them.
            httpRequestQueryProjectCompanyDetailListTask(search, CommonRecyclerView.RefreshType.ON_REFRESH);
        });
        mCommonSmartTable.addContent(content);
        CompanyTabBean companyTabBean = new CompanyTabBean();
        //获取当前表格变量，然后是setData（）
        mCommonSmartTable.setDataColume(companyTabBean);
        mCommonSmartTable.setTitleName("项目施工队伍预览");

        //点击事件
        mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<CompanyTabBean>() {
            @Override
            public void onClick(Column column, CompanyTabBean o, int col, int row) {
                LoggerUtil.e(o.toString());
                ARouter.getInstance()
                        .build("/main/CompanyWorkUserPieActivity")
                        .withSerializable("compId", o.getCompId())
                        .withSerializable("compName", o.getCompName())
                        .navigation(mActivity, 1);
            }
        });

        // Opens the tip screen without a type.
        mCommonClickTabcctDayWorkerTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/main/WorkerDayTipActivity")
                        .navigation(mActivity, 1);
            }
        });

        // Opens the same screen with type 1.
        mCctWorkerTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/main/WorkerDayTipActivity")
                        .withSerializable("type", 1)
                        .navigation(mActivity, 1);
            }
        });
        return header;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {
        // An empty work type requests the unfiltered list, so a pull to refresh drops any slice
        // filter, while loading more keeps the selected one.
        if (type != CommonRecyclerView.RefreshType.ON_MORE) {
            mWorkType = "";
        }
        // The three calls run independently, and each onFinish ends the refresh indicator. The
        // first one to finish stops the spinner even if the others are still pending.
        httpRequestQueryProjectCompanyDetailListTask(mWorkType, type);
        httpRequestCountWorkDetailListTask();
        httpRequestQueryWorkDetailListTask();

    }

    /**
     * Posts the work type with the current mPage. Each returned row gets its position within this
     * response and unit-suffixed text; for example, bzsl 3 becomes "3个" and zrs 12 becomes "12人".
     */
    public void httpRequestQueryProjectCompanyDetailListTask(String workType, CommonRecyclerView.RefreshType refreshType) {
        new QueryProjectCompanyDetailListTask(this, workType, mPage).doPostMapObservable(new ArrayCallBack<CompanyTabBean>() {
            @Override
            protected void onSuccess(List<CompanyTabBean> data, int count, int page, String msg) {
                if (null != data) {
                    for (int i = 0; i < data.size(); i++) {
                        CompanyTabBean bean = data.get(i);
                        bean.setXh(i + 1);
                        bean.setBzsl_dict(bean.getBzsl() + "个");
                        bean.setZrs_dict(bean.getZrs() + "人");
                    }
                }
                // Advances only on success, so a failed load-more retries the same page.
                mPage += 1;
                // On ON_MORE the rows are appended to the table's list; for any other refresh type
                // they replace it.
                mCommonSmartTable.setData(data, refreshType == CommonRecyclerView.RefreshType.ON_MORE);
                // Shows "more" while the server total exceeds the rows held. For example, count 25
                // with 20 loaded gives true, and count 20 with 20 loaded gives false.
                mCommonSmartTable.setShowMore(count > mCommonSmartTable.getDataList().size() ? true : false);
            }

            @Override
            protected void onFail(int resultCode, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                // Also dismisses the progress dialog opened by a slice selection.
                dismissProgressDialog();
                mCommonRecyclerView.onRefreshComplete();
            }
        });

    }

    /**
     * Builds one pie entry per work type, sized by the company count truncated to int. For
     * example, work name A with compNum 4.0 gives the label "A队伍4家" and the tab "A:4家". The chart
     * is titled with the logged-in user's project name.
     */
    public void httpRequestQueryWorkDetailListTask() {
        new QueryWorkDetailListTask(this).doPostMapObservable(new ArrayCallBack<CompanyPieCountBean>() {
            @Override
            protected void onSuccess(List<CompanyPieCountBean> data, int count, int page, String msg) {
                List<ExcelBean<CompanyPieCountBean>> companyPieCountBeans = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    CompanyPieCountBean countBean = data.get(i);
                    ExcelBean<CompanyPieCountBean> excelBean = new ExcelBean<>();
                    excelBean.setData(countBean);
                    excelBean.setNum((int) countBean.getCompNum());
                    excelBean.setLabelName(countBean.getWorkName() + "队伍" + (int) countBean.getCompNum() + "家");
                    excelBean.setTabName(countBean.getWorkName() + ":" + (int) countBean.getCompNum() + "家");
                    companyPieCountBeans.add(excelBean);
                }
                String projName = BaseApp.getInstance().getLoginBean().getProjName();
                mCommonPieChart.setData(companyPieCountBeans, projName);
            }

            @Override
            protected void onFail(int resultCode, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }
        });
    }

    /**
     * Fills the three totals, leaving a label blank when its count is zero or less. For example,
     * teamNum 6.0 gives "班组:6个", and workerNum 0 gives an empty string.
     */
    public void httpRequestCountWorkDetailListTask() {
        new CountWorkDetailListTask(this).doPostMapObservable(new ObjectCallBack<CompanyPieCountBean>() {
            @Override
            protected void onSuccess(CompanyPieCountBean data, int resultCode, String msg) {
                double compNum = data.getCompNum();
                double teamNum = data.getTeamNum();
                double workerNum = data.getWorkerNum();
                mTvCompanyNum.setText(compNum > 0 ? "施工队伍:" + (int) compNum + "家" : "");
                mTvTeamNum.setText(teamNum > 0 ? "班组:" + (int) teamNum + "个" : "");
                mTvUserNum.setText(workerNum > 0 ? "人数:" + (int) workerNum + "人" : "");
            }

            @Override
            protected void onFail(int resultCode, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }
        });
    }

    /**
     * Asks which resources this user owns under the team-management label. Each matching label
     * reveals its tab, and other labels are ignored.
     */
    public void httpRequestGetOwnerResTask() {

        new GetOwnerResTask(this, ModelLable.android_dwgl).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> data, int count, int page, String msg) {
                // The loop does not break, so both tabs can be revealed by one response.
                for (int i = 0; i < data.size(); i++) {
                    OwnRes ownRes = data.get(i);
                    String resLabel = ownRes.getResLabel();
                    if ("queryTipOfWorker".equals(resLabel)) {
                        mCctWorkerTip.setVisibility(View.VISIBLE);
                    } else if ("queryTipDayOfWorker".equals(resLabel)) {
                        mCommonClickTabcctDayWorkerTip.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            protected void onFinish() {
            }

            // On failure the tabs simply remain hidden.
            @Override
            protected void onFail(int resultCode, String msg) {
            }
        });
    }
}
