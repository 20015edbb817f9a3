/*
 * Lets the user choose teams within the company of the user passed in, and saves that user's team
 * membership to the server. QueryCompTeamListTask supplies the team list, and any entry already in
 * the incoming departments list is marked selected. The shared mDepartmentSelects list backs the
 * horizontal strip of chosen teams. Row taps and chip taps both edit that list and the selection
 * flags. The title bar's right button sends the joined ids through WorkerBatchUpdateForTeamTask
 * and, on success, posts event code 11 and closes. The add bar opens a name dialog whose commit
 * creates a team and reloads the list.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.DepartMentSelectedHorizontalAdapter;
import com.evrinix.smartconstructionsite.adapter.holder.SelectTeamHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.team.QueryCompTeamListTask;
import com.evrinix.smartconstructionsite.http.task.team.TeamInsertTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerBatchUpdateForTeamTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogNameClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/SelectTeamActivity")

public class SelectTeamActivity extends BaseListActivity<MultiItem> {

    @BindView(R.id.recycler_view_department_selected)
    RecyclerView mRecyclerViewDepartmentSelected;
    @BindView(R.id.view_parent)
    View mViewParent;
    @BindView(R.id.itv_add_department)
    IconTextView mItvAddDepartment;
    @BindView(R.id.tv_add_department)
    TextView mTvAddDepartment;
    /**
     * Worker whose teams are edited. Its company id scopes the team query and the insert, and its
     * id is sent in the batch update.
     */
    private UserBean mUserBean;

    private DepartMentSelectedHorizontalAdapter mDepartMentSelectedHorizontalAdapter;
    /**
     * Selection passed in as "departments". It is shared with the strip adapter and changed in
     * place; the load and the taps call methods on it, so it must be non-null.
     */
    private ArrayList<DepartMent> mDepartmentSelects;


    @Override
    protected void initExtras(Intent intent) {
        mDepartmentSelects = (ArrayList<DepartMent>) intent.getSerializableExtra("departments");
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initViews() {


        mTitleBar.setTitle("选择班组");
        mTitleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTeams();
            }
        });

        mTvAddDepartment.setText("新建班组");

        mRecyclerViewDepartmentSelected.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));


        mDepartMentSelectedHorizontalAdapter = new DepartMentSelectedHorizontalAdapter(mActivity);
        mRecyclerViewDepartmentSelected.setAdapter(mDepartMentSelectedHorizontalAdapter);

        mDepartMentSelectedHorizontalAdapter.setList(mDepartmentSelects);
        mDepartMentSelectedHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<DepartMent>() {
            @Override
            public void onItemClick(View view, int position, DepartMent depart) {
                // A chip's object may not be the row's object. The row is therefore found with
                // contains and indexOf, which rely on DepartMent equality, and its flag is cleared
                // too before a full redraw.
                mDepartmentSelects.remove(depart);
                mDepartMentSelectedHorizontalAdapter.setList(mDepartmentSelects);

                depart.setSelect(false);
                List<MultiItem> datas = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                if (!StringUtil.isEmpty(datas) && datas.contains(depart)) {
                    DepartMent oldDepart = (DepartMent) datas.get(datas.indexOf(depart));
                    oldDepart.setSelect(false);
                }

                mCommonRecyclerView.notifyDataSetChanged();
            }
        });

        // The strip is hidden while nothing is selected; onItemClick reapplies this after each
        // toggle.
        mRecyclerViewDepartmentSelected.setVisibility(StringUtil.isEmpty(mDepartmentSelects) ? View.GONE : View.VISIBLE);

    }

    private void saveTeams() {
        // Ids are built from mDepartmentSelects when save is tapped, so later taps do not change
        // the request already sent.
        String teamIds = Constants.getIds(mDepartmentSelects);
        httpRequestWorkerBatchUpdateForTeamTask(teamIds);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_select_team);

    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {

        switch (viewType) {

            case R.layout.item_select_team:
                viewHolder = new SelectTeamHolder(mActivity, view, onItemAdapterClickListener);
                break;

        }

        return viewHolder;
    }


    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshList) {
        httpRequestQueryCompTeamListTask(refreshList);
    }

    public void httpRequestQueryCompTeamListTask(final CommonRecyclerView.RefreshType refreshList) {
        // Loads every team of the worker's company; refreshList is passed to refreshDatas
        // unchanged.
        new QueryCompTeamListTask(this, mUserBean.getCompId())
                .doPostMapObservable(new ArrayCallBack<TeamBean>() {
                    @Override
                    protected void onSuccess(List<TeamBean> datas, int pageCount, int pageIndex, String msg) {

                        // Each team gets the one item layout and is flagged when the incoming
                        // selection contains an equal entry. Flags are only ever set here, never
                        // cleared.
                        for (int i = 0; i < datas.size(); i++) {
                            TeamBean teamBean = datas.get(i);
                            TeamBean oldTeamBean = datas.get(i);
                            oldTeamBean.setItemType(R.layout.item_select_team);

                            if (mDepartmentSelects.contains(teamBean)) {
                                teamBean.setSelect(true);
                            }
                        }

                        mCommonRecyclerView.refreshDatas(datas, refreshList);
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

    public void httpRequestWorkerBatchUpdateForTeamTask(String teamIds) {

        // The progress dialog opened here is closed in onFinish.
        showProgressDialog();

        new WorkerBatchUpdateForTeamTask(this, mUserBean.getId(), mUserBean.getCompId(), teamIds)
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(Object object, int code, String msg) {
                        showToast("保存完成");
                        // Posts the saved selection with code 11 only after the server accepts it,
                        // then closes. On failure only a toast is shown and the screen stays open.
                        EventBusUtil.sendEvent(new BusEvent(11, mDepartmentSelects));
                        finish();
                    }
                });
    }


    public boolean isSelected(List<DepartMent> oldEmployees, DepartMent employee) {

        for (int j = 0; oldEmployees != null && j < oldEmployees.size(); j++) {
            if (employee.getName().equals(oldEmployees.get(j).getName())) {
                oldEmployees.set(j, employee);
                return true;
            }
        }

        return false;
    }


    /**
     * Wired to the add bar by the view binding; opens the team name dialog.
     */
    @OnClick({R.id.add_bar})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.add_bar:
                showAddDepartMentDialog();
                break;
        }
    }

    private void showAddDepartMentDialog() {

        // Dismissing the dialog does nothing; only a committed name leads to a create request.
        new AddDepartMentDialog(mActivity, "班组", new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {

            }
        }, new OnDialogNameClickListener() {
            @Override
            public void onClick(boolean isCommit, String name) {
                if (isCommit) {
                    httpRequestTeamInsertTask(name);
                }
            }
        }).show();
    }

    public void httpRequestTeamInsertTask(String teamName) {

        showProgressDialog("请稍后");

        // On success it posts code 13 with true and reloads through firstReFreshing, so the new
        // team appears. The current selection is kept, and the reload flags its members again.
        new TeamInsertTask(this, mUserBean.getCompId(), teamName).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object object, int code, String msg) {
                showToast(msg);
                EventBusUtil.sendEvent(new BusEvent(13, true));
                mCommonRecyclerView.firstReFreshing();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });

    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        // Toggles the tapped team: it flips the flag, adds it to or removes it from
        // mDepartmentSelects, and redraws only that row. It then refreshes the strip and shows or
        // hides it depending on whether anything is left.
        if (multiItem instanceof DepartMent) {
            DepartMent employee = (DepartMent) multiItem;
            if (employee.isSelect()) {
                employee.setSelect(false);
                mDepartmentSelects.remove(employee);
            } else {
                employee.setSelect(true);
                mDepartmentSelects.add(employee);
            }
            mCommonRecyclerView.notifyItemChanged(position);

            mDepartMentSelectedHorizontalAdapter.setList(mDepartmentSelects);
            mRecyclerViewDepartmentSelected.scrollToPosition(mDepartmentSelects.indexOf(employee) == -1 ? mDepartmentSelects.indexOf(employee) : mDepartmentSelects.size() - 1);
            mRecyclerViewDepartmentSelected.setVisibility(StringUtil.isEmpty(mDepartmentSelects) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_select_team;
    }
}
