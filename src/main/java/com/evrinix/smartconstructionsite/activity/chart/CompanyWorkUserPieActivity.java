/*
 * Shows one company's workers: a pie chart of its teams and a paged worker table titled with the
 * company name. The company comes from the compId and compName extras, which the company table on
 * the team-management screen supplies. httpRequest loads an unfiltered worker page and the team
 * slices, while picking a slice resets mPage and reloads the table for that team's id. Tapping a
 * row opens worker detail by userId. A team-list link stays hidden until the owner-resource reply
 * includes its label, and the activity acts as its own click listener.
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
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CompanyTeamPieBean;
import com.evrinix.smartconstructionsite.bean.CompanyTeamTabBean;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.worker.CountTeamByCompTask;
import com.evrinix.smartconstructionsite.http.task.worker.QueryWorkersByCompIdTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图列表
 */
@Route(path = "/main/CompanyWorkUserPieActivity")
public class CompanyWorkUserPieActivity extends BaseListActivity<MultiItem> implements View.OnClickListener {

    private CommonPieChart mCommonPieChart;
    private CommonSmartTable mCommonSmartTable;
    /**
     * Sent with both the worker and team requests.
     */
    private String compId;
    /**
     * Used as the table title and as the prefix of the pie title.
     */
    private String compName;

    @Override
    protected void initExtras(Intent data) {
        compId = data.getStringExtra("compId");
        compName = data.getStringExtra("compName");
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("产业工人工种分布图").setLeft(view -> onBackPressed());
        // Only decides whether the team link becomes visible.
        httpRequestGetOwnerResTask();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_department_sub);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View itemView, int layoutId, OnItemAdapterClickListener listener) {
        // Any other layout id returns the holder passed in.
        switch (layoutId) {
            case R.layout.item_department_sub:
                baseViewHolder = new DepartMentHolder(mActivity, itemView, listener);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Left empty because the table's row listener handles taps instead.
     */
    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {

    }

    private CommonClickTab mCctDayWorkerTip;
    private TextView mTvDate;
    private View mViewDate;
    private View mViewDateSpace;
    private TextView mTvTeam;

    @Override
    protected View getHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_worker_jcqk, mCommonRecyclerView, false);
        mCommonPieChart = header.findViewById(R.id.common_pie_chart);
        mCommonSmartTable = header.findViewById(R.id.common_smart_table);
        CommonClickTab mCommonClickTabcctWorkerTip = header.findViewById(R.id.cct_worker_tip);
        CommonClickTab mCommonClickTabcctDayWorkerTipHead = header.findViewById(R.id.cct_day_worker_tip);
        // Both header tabs start hidden on this screen.
        mCommonClickTabcctWorkerTip.setVisibility(View.GONE);
        mCommonClickTabcctDayWorkerTipHead.setVisibility(View.GONE);
        mCommonSmartTable.setVisibleSearch(false);
        View content = LayoutInflater.from(this).inflate(R.layout.content_company_work_user, mCommonRecyclerView, false);
        mViewDate = content.findViewById(R.id.view_date);
        mTvDate = content.findViewById(R.id.tv_date);
        mTvTeam = content.findViewById(R.id.tv_team);
        mViewDateSpace = content.findViewById(R.id.view_date_space);
        mCctDayWorkerTip = header.findViewById(R.id.cct_day_worker_tip);
        // Has this listener, but onClick only acts on the tv_team id.
        mCctDayWorkerTip.setTextTitle("查看公司相关信息");
        mCctDayWorkerTip.setOnClickListener(this);
        mTvTeam.setOnClickListener(this);
        // Stays hidden until httpRequestGetOwnerResTask finds its resource label.
        mTvTeam.setVisibility(View.GONE);
        mTvDate.setText("产业工人预览");
        // The slice's CompanyTeamPieBean id becomes the team filter, and a slice without data
        // gives an empty id. The page is reset before the request, because the request sends
        // mPage.
        mCommonPieChart.setOnPieChatSelectListener((excelBean, position) -> {
            String teamId = "";
            if (null != excelBean && null != excelBean.getData()) {
                CompanyTeamPieBean companyPieCountBean = (CompanyTeamPieBean) excelBean.getData();
                teamId = companyPieCountBean.getId();
            }
            showProgressDialog();
            mPage = AppConfig.DEFAULT_PAGE;
            httpRequestQueryWorkersByCompIdTaskTask(teamId, CommonRecyclerView.RefreshType.ON_REFRESH);
        });
        mCommonSmartTable.addContent(content);
        CompanyTeamTabBean companyTabBean = new CompanyTeamTabBean();
        //获取当前表格变量，然后是setData（）
        mCommonSmartTable.setDataColume(companyTabBean);
        // compName comes from the extras, so the table title matches the tapped company.
        mCommonSmartTable.setTitleName(compName);

        //点击事件
        mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<CompanyTeamTabBean>() {
            @Override
            public void onClick(Column column, CompanyTeamTabBean o, int col, int row) {
                LoggerUtil.e(o.toString());
                ARouter.getInstance()
                        .build("/main/WorkerDetailActivity")
                        .withSerializable("userId", o.getUserId())
                        .navigation(mActivity, 1);
            }
        });
        return header;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {
        // Always passes an empty team id, so pull-to-refresh and loading more both request the
        // company's unfiltered worker list.
        httpRequestQueryWorkersByCompIdTaskTask("", type);
        httpRequestQueryWorkersByCompIdTask();
    }

    /**
     * The workType parameter carries the team id chosen from a slice. Rows are numbered by their
     * position within this response, starting at 1.
     */
    public void httpRequestQueryWorkersByCompIdTaskTask(String workType, CommonRecyclerView.RefreshType refreshType) {
        new QueryWorkersByCompIdTask(this, compId, workType, mPage).doPostMapObservable(new ArrayCallBack<CompanyTeamTabBean>() {
            @Override
            protected void onSuccess(List<CompanyTeamTabBean> data, int count, int page, String msg) {
                if (null != data) {
                    for (int i = 0; i < data.size(); i++) {
                        CompanyTeamTabBean bean = data.get(i);
                        bean.setXh(i + 1);
                    }
                }
                // Advances only on success, so the next ON_MORE asks for the following page.
                mPage += 1;
                // Appends on ON_MORE and replaces otherwise.
                mCommonSmartTable.setData(data, refreshType == CommonRecyclerView.RefreshType.ON_MORE);
                // Shows "more" while the server total exceeds the rows held. For example, count 12
                // with 10 loaded gives true.
                mCommonSmartTable.setShowMore(count > mCommonSmartTable.getDataList().size() ? true : false);
            }

            @Override
            protected void onFail(int resultCode, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                // Closes the progress dialog opened by a slice selection.
                dismissProgressDialog();
                mCommonRecyclerView.onRefreshComplete();
            }
        });

    }

    /**
     * Fetches the company's teams and builds one pie entry per team, sized by its worker count.
     * For example, team T with 8 workers gives the label "T1个" with "工人8人" on a second line, and
     * the tab "T1个，共计8人".
     */
    public void httpRequestQueryWorkersByCompIdTask() {
        new CountTeamByCompTask(this, compId).doPostMapObservable(new ArrayCallBack<CompanyTeamPieBean>() {
            @Override
            protected void onSuccess(List<CompanyTeamPieBean> data, int count, int page, String msg) {
                List<ExcelBean<CompanyTeamPieBean>> companyPieCountBeans = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    CompanyTeamPieBean countBean = data.get(i);
                    ExcelBean<CompanyTeamPieBean> excelBean = new ExcelBean<>();
                    excelBean.setData(countBean);
                    excelBean.setNum(countBean.getWorkerNum());
                    excelBean.setLabelName(countBean.getTeamName() + "1个" + "\n" + "工人" + countBean.getWorkerNum() + "人");
                    excelBean.setTabName(countBean.getTeamName() + "1个，" + "共计"  + countBean.getWorkerNum() + "人");
                    companyPieCountBeans.add(excelBean);
                }
                // Titles the chart with the company name followed by a fixed suffix.
                String projName = compName + "产业工种分布图";
                mCommonPieChart.setData(companyPieCountBeans, projName);
            }

            @Override
            protected void onFail(int resultCode, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                // Either request's onFinish may end the refresh first.
                mCommonRecyclerView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the tv_team id navigates, to the team member table. Clicks from any other view do
        // nothing.
        int id = view.getId();
        if (id == R.id.tv_team) {
            ARouter.getInstance()
                    .build("/main/BzzTableActivity")
                    .navigation(mActivity, 1);
        }
    }

    /**
     * Asks for resources under the worker-distribution label. The link is revealed when the reply
     * contains its label.
     */
    public void httpRequestGetOwnerResTask() {

        new GetOwnerResTask(this, ModelLable.android_dwgl_grfb).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> data, int count, int page, String msg) {
                for (int i = 0; i < data.size(); i++) {
                    OwnRes ownRes = data.get(i);
                    String resLabel = ownRes.getResLabel();
                    if ("queryCompTeamBzzMemberList".equals(resLabel)) {
                        mTvTeam.setVisibility(View.VISIBLE);
                        // Stops at the first match, since only one view depends on it.
                        break;
                    }
                }
            }

            @Override
            protected void onFinish() {
            }

            // On failure the team link remains hidden.
            @Override
            protected void onFail(int resultCode, String msg) {
            }
        });
    }
}
