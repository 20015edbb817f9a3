/*
 * A fragment that shows one organisational node: its child units (departments or teams) first,
 * then the people attached to it, with a scan entry inserted ahead of the first person when the
 * permission labels allow. newInstance packs the node, company, manage flag and labels into
 * arguments, which initExtras unpacks before initViews reads them. httpRequest picks requests by
 * the node's getType and the refresh kind. A refresh zips a child-unit request with the first
 * member page, while any other refresh kind fetches members only. Every successful member fetch
 * advances the shared mPage counter, and bus events can trigger a refresh, remove a row or replace
 * the labels.
 */
package com.evrinix.smartconstructionsite.fragment.department;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ContactsHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ContactsTitleHolder;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.adapter.holder.OnResListener;
import com.evrinix.smartconstructionsite.adapter.holder.ScanFaceToFaceHolder;
import com.evrinix.smartconstructionsite.adapter.holder.TeamHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListFragment;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.bean.ScanBean;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.dept.QueryDeptListTask;
import com.evrinix.smartconstructionsite.http.task.team.QueryCompTeamListTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryDeptUsersListTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryNoDeptUsersListTask;
import com.evrinix.smartconstructionsite.http.task.worker.QueryNoTeamWorkerListTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过部门查询 人员
 */
public class DepartMentManagerFragment extends BaseListFragment<MultiItem> {

    @BindView(R.id.tv_department_manage)
    TextView mTvDepartmentManage;

    @BindView(R.id.view_middle)
    View mViewMiddle;

    @BindView(R.id.tv_add_sub)
    TextView mTvAddSub;

    @BindView(R.id.line_bottom)
    LinearLayout mLineBottom;

    /**
     * The node being shown; its getType value (0 or 1) and its runtime class decide which requests
     * run, which buttons show and which ids are sent.
     */
    private DepartMent mDepartMent;

    /**
     * Passed on to child screens and holders; it also gates the bottom action bar in setManage.
     */
    private boolean mIsManage;

    /**
     * Permission label list read by setManage, setScan and each contacts holder, and replaced
     * wholesale by bus event 49.
     */
    private ArrayList<String> mResLabels;

    private CompanyBean mCompanyBean;

    /**
     * A single shared instance, so setScan can use list.contains to avoid inserting the scan row
     * twice.
     */
    private ScanBean mScanBean;

    private List<UserBean> mUserBeanList = new ArrayList<>();

    private DbUtils mDbUtils;

    /**
     * The bundle keys here must match the ones initExtras reads; the label list is stored as a
     * Serializable, so it should be a serializable list such as the ArrayList the signature
     * requires.
     */
    public static DepartMentManagerFragment newInstance(DepartMent departMent,
                                                        CompanyBean companyBean,
                                                        boolean isManage,
                                                        ArrayList<String> lables) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("departMent", departMent);
        bundle.putSerializable("companyBean", companyBean);
        bundle.putSerializable("resLabels", lables);
        bundle.putBoolean("isManage", isManage);
        DepartMentManagerFragment departMentManagerFragment = new DepartMentManagerFragment();
        departMentManagerFragment.setArguments(bundle);
        return departMentManagerFragment;
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.fragment_department_manager;
    }

    @Override
    public View createView(View layoutView) {
        return null;
    }

    @Override
    protected void initExtras(Bundle arguments) {
        // Runs before initViews, which dereferences mDepartMent and, through setManage,
        // mResLabels.
        mDepartMent = (DepartMent) arguments.getSerializable("departMent");
        mCompanyBean = (CompanyBean) arguments.getSerializable("companyBean");
        mIsManage = arguments.getBoolean("isManage");
        mResLabels = (ArrayList<String>) arguments.getSerializable("resLabels");
    }

    @Override
    protected void initViews() {
        mDbUtils = BaseApp.getInstance().getDbUtils();
        mTitleBar.setVisibility(View.GONE);
        mLineBottom.setVisibility(View.GONE);
        // Owner, project and company nodes hide the manage button and its divider, so only the add
        // button can appear in the bottom bar for them.
        if (mDepartMent instanceof OwnRes ||
                (mDepartMent instanceof ProjectBean) ||
                (mDepartMent instanceof CompanyBean)) {
            mTvDepartmentManage.setVisibility(View.GONE);
            mViewMiddle.setVisibility(View.GONE);
        }

        // Type 1 nodes hold teams, so both button labels switch to the team wording; type 0 keeps
        // the layout's default text.
        if (mDepartMent.getType() == 1) {
            //班组
            mTvAddSub.setText("添加班组");
            mTvDepartmentManage.setText("班组设置");
        }

        // The scan row's item type must be the same layout id that addItemTypeLayouts registers
        // and getMultiViewHolder maps to ScanFaceToFaceHolder.
        mScanBean = new ScanBean();
        mScanBean.setItemType(R.layout.item_scan_face_to_face);

        // The bottom bar was hidden just above, and setManage can only make it visible again.
        setManage();

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected View getHeader() {
        return null;
    }

    /**
     * Each registered layout id doubles as a view type; beans set their item type to one of these
     * ids before they are handed to the adapter.
     */
    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> recyclerViewAdapter) {
        recyclerViewAdapter.addItemTypeLayouts(R.layout.item_department_sub);
        recyclerViewAdapter.addItemTypeLayouts(R.layout.item_contacts);
        recyclerViewAdapter.addItemTypeLayouts(R.layout.item_scan_face_to_face);
        recyclerViewAdapter.addItemTypeLayouts(R.layout.item_contacts_header);
        recyclerViewAdapter.addItemTypeLayouts(R.layout.item_team);
    }

    /**
     * The switch keys are the same layout ids registered above; an unregistered viewType falls
     * through and returns the holder that was passed in.
     */
    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int viewType, OnItemAdapterClickListener listener) {
        switch (viewType) {
            case R.layout.item_contacts:
                holder = new ContactsHolder(mActivity, itemView, listener);
                // Contacts rows are the only holders that get the label list and the edit
                // permission.
                setRygl((ContactsHolder) holder);
                break;
            case R.layout.item_contacts_header:
                holder = new ContactsTitleHolder(mActivity, itemView, listener);
                break;
            case R.layout.item_department_sub:
                holder = new DepartMentHolder(mActivity, itemView, listener);
                break;
            case R.layout.item_scan_face_to_face:
                holder = new ScanFaceToFaceHolder(mActivity, itemView, listener);
                break;
            case R.layout.item_team:
                holder = new TeamHolder(mActivity, itemView, listener);
                break;
        }
        return holder;
    }


    boolean isRefresh = false;

    /**
     * Dispatch table: refresh with type 0 loads child departments plus members, refresh with type
     * 1 loads teams plus unassigned workers. Any other refresh kind loads just the next member
     * page, with DeptBean nodes using the department-user request and other type 0 nodes the
     * no-department request. A node whose type is neither 0 nor 1 issues no request.
     */
    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        if (refreshType == CommonRecyclerView.RefreshType.ON_REFRESH) {
            LoggerUtil.e( mDepartMent.getName() + " refresh");
            if (mDepartMent.getType() == 0) {
                httpRequestQueryDeptListTask(refreshType);
            }

            if (mDepartMent.getType() == 1) {
                httpRequestQueryCompTeamListTask(refreshType);
            }

        } else {
            if (mDepartMent.getType() == 0) {
                if (mDepartMent instanceof DeptBean) {
                    httpRequestQueryDeptUsersListTask(refreshType);
                } else {
                    httpRequestQueryNoDeptUsersListTask(refreshType);
                }
            }

            if (mDepartMent.getType() == 1) {
                httpRequestQueryNoTeamWorkerListTask(refreshType);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void httpRequestQueryCompTeamListTask(final CommonRecyclerView.RefreshType refreshType) {
        // zip waits for both responses and combines the first item of each into one list, so a
        // failure in either request fails the whole refresh and no partial list is shown.
        Observable.zip(new QueryCompTeamListTask(this, mDepartMent.getId()).doPostMapObservable(null),
                new QueryNoTeamWorkerListTask(this, mDepartMent.getId(), mPage).doPostMapObservable(null),
                new BiFunction<BaseRepons<TeamBean>, BaseRepons<WorkerBean>, List<MultiItem>>() {
                    @Override
                    public List<MultiItem> apply(BaseRepons<TeamBean> baseRepons, BaseRepons<WorkerBean> baseRepons2) throws Exception {
                        List<MultiItem> list = new ArrayList<>();
                        List<TeamBean> rows = baseRepons.getRows();
                        // Marks each team as a department-style row with type 1, so a team later
                        // opened from this list is handled as a team node; only the last row gets
                        // the end flag, e.g. with 3 teams index 2 is flagged, and with none
                        // nothing is.
                        for (int i = 0; i < rows.size(); i++) {
                            TeamBean team = rows.get(i);
                            team.setItemType(R.layout.item_department_sub);
                            team.setType(1);
                            if (i == rows.size() - 1) {
                                team.setEnd(true);
                            }
                        }
                        list.addAll(rows);

                        List<WorkerBean> rows2 = baseRepons2.getRows();
                        // Workers are appended after the teams, so the list reads as child units
                        // first and then people.
                        if (!StringUtil.isEmpty(rows2)) {
                            if(mDepartMent instanceof OwnRes || mDepartMent.getLevel() == 0){
                                UserBean headerBean = new UserBean();
                                headerBean.setUserName("未安排人员");
                                headerBean.setItemType(R.layout.item_contacts_header);
                            }
                            for (int i = 0; i < rows2.size(); i++) {
                                WorkerBean workerBean = rows2.get(i);
                                workerBean.setItemType(R.layout.item_contacts);
                            }
                            list.addAll(rows2);
                        }

                        // Advanced inside the combiner, so the next load-more request asks for the
                        // page after the one just merged.
                        mPage++;
                        return list;
                    }
                }).subscribe(new CommonCallBack<List<MultiItem>>() {
            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onSuccess(List<MultiItem> multiItems) {
                // setScan runs after the new data is in place, so the scan row lands before the
                // first UserBean of the refreshed list.
                mCommonRecyclerView.refreshDatas(multiItems, refreshType);
                setScan();
            }

            @Override
            protected void onFail(int responseCode, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Load-more path for team nodes: fetches the next page of unassigned workers at the current
     * mPage and tags each as a contacts row.
     */
    public void httpRequestQueryNoTeamWorkerListTask(final CommonRecyclerView.RefreshType refreshType) {
        QueryNoTeamWorkerListTask task = new QueryNoTeamWorkerListTask(this, mDepartMent.getId(), mPage);
        task.doPostMapObservable(new ArrayCallBack<WorkerBean>() {

            @Override
            protected void onSuccess(List<WorkerBean> result, int page, int totalPage, String msg) {
                for (int i = 0; i < result.size(); i++) {
                    WorkerBean bean = result.get(i);
                    bean.setItemType(R.layout.item_contacts);
                }
                // mPage is advanced only on success, so a failed page is requested again on the
                // next attempt.
                mCommonRecyclerView.refreshDatas(result, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int responseCode, String msg) {

            }
        });
    }

    /**
     * Builds the department view for type 0 nodes: child departments plus the first member page,
     * merged into one list.
     */
    @SuppressLint("CheckResult")
    public void httpRequestQueryDeptListTask(final CommonRecyclerView.RefreshType refreshType) {
        //机构目录
        String deptId = "";
        // Only a DeptBean node sends its own id; other type 0 nodes keep the initial value for the
        // department request.
        if (mDepartMent instanceof DeptBean) {
            deptId = mDepartMent.getId();
        }
        QueryDeptListTask deptTask = new QueryDeptListTask(this, deptId);

        // The member half of the zip depends on the node class: a DeptBean asks for its own users,
        // any other node asks for users without a department. The chain is bound to DESTROY_VIEW,
        // so it is disposed when the view goes away and doOnDispose logs that cancellation.
        Observable.zip(
                deptTask.doPostMapObservable(null),
                mDepartMent instanceof DeptBean
                        ? new QueryDeptUsersListTask(this, mDepartMent.getId(), mPage).doPostMapObservable(null)
                        : new QueryNoDeptUsersListTask(this, mPage).doPostMapObservable(null),
                new BiFunction<BaseRepons<DeptBean>, BaseRepons<UserBean>, List<MultiItem>>() {
                    @Override
                    public List<MultiItem> apply(BaseRepons<DeptBean> deptBeanBaseRepons, BaseRepons<UserBean> userBeanBaseRepons) throws Exception {
                        List<MultiItem> list = new ArrayList<>();
                        List<DeptBean> rows = deptBeanBaseRepons.getRows();
                        DeptBean deptBean = new DeptBean();
                        // Each department becomes a sub-department row, and the last index gets
                        // the end flag, e.g. 4 rows flag index 3.
                        for (int i = 0; i < rows.size(); i++) {
                            DeptBean dept = rows.get(i);
                            dept.setItemType(R.layout.item_department_sub);
                            if(i == 0){
                                deptBean.setDeptId(dept.getId());
                            }
                            if (i == rows.size() - 1) {
                                dept.setEnd(true);
                            }
                        }
                        list.addAll(rows);

                        List<UserBean> rows2 = userBeanBaseRepons.getRows();
                        if (!StringUtil.isEmpty(rows2)) {
                            if (mDepartMent instanceof OwnRes){
                                UserBean headerBean = new UserBean();
                                headerBean.setUserName("未安排人员");
                                headerBean.setItemType(R.layout.item_contacts_header);
                            }

                            for (int i = 0; i < rows2.size(); i++) {
                                UserBean userBean = rows2.get(i);
                                userBean.setItemType(R.layout.item_contacts);
                            }
                            list.addAll(rows2);
                        }

                        // Same paging rule as the team path: the counter moves forward once per
                        // merged response.
                        mPage++;
                        return list;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggerUtil.e("life destroy cancel request " + mDepartMent.getName());
                    }
                })
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CommonCallBack<List<MultiItem>>() {
                    @Override
                    protected void onFinish() {
                        // The try blocks keep an exception thrown while touching the list view
                        // from escaping the callback; it is only printed.
                        try {
                            LoggerUtil.e(mDepartMent.getName());
                            mCommonRecyclerView.onRefreshComplete();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onSuccess(List<MultiItem> multiItems) {
                        try {
                            mCommonRecyclerView.refreshDatas(multiItems, refreshType);
                            setScan();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(int responseCode, String msg) {
                        showToast(msg);
                    }
                });

    }


    /**
     * The type checks are independent ifs, not else-ifs, so every branch whose type matches the
     * item runs.
     */
    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        // Owner, project and department nodes are not opened here; a bus event with code 1 carries
        // the item and the manage flag to whoever listens for it.
        if (multiItem instanceof ProjectBean ||
                multiItem instanceof OwnRes ||
                multiItem instanceof DeptBean) {
            EventBusUtil.sendEvent(new BusEvent(1,
                    multiItem,
                    mIsManage));
        }

        // Team nodes open in their own screen with the same company, manage flag and labels this
        // fragment received; request code 1 is used for every launch here.
        if (multiItem instanceof TeamBean) {
            ARouter.getInstance().
                    build("/main/TeamListActivity").
                    withSerializable("departMent", (TeamBean) multiItem).
                    withSerializable("companyBean", mCompanyBean).
                    withSerializable("isManage", mIsManage).
                    withSerializable("resLabels", mResLabels).
                    navigation(mActivity, 1);
        }

        if (multiItem instanceof UserBean) {
            UserBean userBean = (UserBean) multiItem;
            // A user type of 1 opens the user detail screen; any other value opens the worker
            // detail screen.
            if (userBean.getUserType() == 1) {//白领
                ARouter.getInstance().
                        build("/main/UserDetailActivity").withSerializable("userBean", userBean).navigation(mActivity, 1);
            } else {//工人 农民功
                ARouter.getInstance().
                        build("/main/WorkerDetailActivity").withSerializable("userBean", userBean).navigation(mActivity, 1);
            }
        }

        // The scan row added by setScan starts scanning instead of opening a detail screen.
        if(multiItem instanceof ScanBean){
            Constants.startScan(mActivity);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {
        // Only the edit control of a UserBean row reacts; the edit screen also gets the current
        // node and company so it knows where the person belongs.
        if (view.getId() == R.id.tv_edit) {
            if(multiItem instanceof UserBean){
                ARouter.getInstance().build("/main/ContactsEditActivity").
                        withSerializable("userBean", (UserBean) multiItem).
                        withSerializable("departMent", mDepartMent).
                        withSerializable("companyBean", mCompanyBean).
                        navigation(mActivity,1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * The listener returns the field at the moment it is asked, so holders see the replacement
     * list after bus event 49 without being rebuilt.
     */
    private void setRygl(ContactsHolder viewHolder) {
        viewHolder.setOnResListener(new OnResListener() {
            @Override
            public List<String> getResList() {
                return mResLabels;
            }
        });
        viewHolder.setCanEdit(mIsManage);
    }

    /**
     * The bottom bar needs both the manage flag and one of the two management labels; this method
     * only ever shows it, never hides it.
     */
    private void setManage() {
        if (mIsManage) {
            if (mResLabels.contains("zzjg_bmgl") || mResLabels.contains("gsgl_bzgl")) {
                mLineBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both buttons open a screen for the current node with request code 1; the add screen also
     * receives the company.
     */
    @OnClick({R.id.tv_department_manage, R.id.tv_add_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_department_manage:
                ARouter.getInstance().build("/main/DepartMentSettingActivity").
                        withSerializable("departMent", mDepartMent).
                        navigation(mActivity, 1);
                break;
            case R.id.tv_add_sub:
                ARouter.getInstance().build("/main/DepartMentAddActivity").
                        withSerializable("departMent", mDepartMent)
                        .withSerializable("companyBean", mCompanyBean)
                        .navigation(mActivity, 1);
                break;
        }
    }

    /**
     * Every branch here acts on the recycler view created by the base class, so events are only
     * useful while the view exists.
     */
    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            // Codes 4, 5, 17 and 18 reload unconditionally by starting a fresh first-page refresh.
            case 4:
            case 5:
                mCommonRecyclerView.firstReFreshing();
                break;
            // These codes reload only when the payload is Boolean true; a null, false or
            // non-Boolean payload is ignored.
            case 9:
            case 13:
            case 14:
                if (event.getData() != null && event.getData() instanceof Boolean) {
                    if ((Boolean) event.getData()) {
                        mCommonRecyclerView.firstReFreshing();
                    }
                }
                break;

            // Removes the given user if it is in the list, matched by the list's contains, which
            // uses equals, and redraws; no request is made.
            case 15:
                if (event.getData() != null && event.getData() instanceof UserBean) {
                    UserBean userBean = (UserBean) event.getData();
                    List list = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                    if (list.contains(userBean)) {
                        list.remove(event.getData());
                        mCommonRecyclerView.notifyDataSetChanged();
                    }
                }
                break;
            case 17:
            case 18:
                mCommonRecyclerView.firstReFreshing();
                break;
            // New labels replace the old list, then the scan row and bottom bar are re-evaluated
            // and rows are redrawn so contacts holders pick up the change.
            case 49:
                if (event.getData() != null) {
                    mResLabels = (ArrayList<String>) event.getData();
                    setScan();
                    setManage();
                    mCommonRecyclerView.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Runs only when a scan label is present; it never removes an existing scan row.
     */
    private void setScan() {
        if (mResLabels.contains("zzjg_scan") || mResLabels.contains("gsgl_scan")) {
            List<MultiItem> list = mBaseMultiRecyclerViewAdapter.getList();
            // Skips insertion if the shared instance is already in the list, which keeps repeated
            // refreshes and label events from adding duplicates.
            if (!list.contains(mScanBean)) {
                // Finds the first UserBean, e.g. for [deptA, deptB, userX, userY] the index is 2
                // and the list becomes [deptA, deptB, scan, userX, userY]; with no UserBean it
                // stays -1 and the row is appended.
                int scanIndex = -1;
                for (int i = 0; i < list.size(); i++) {
                    MultiItem multiItem = list.get(i);
                    if (multiItem instanceof UserBean) {
                        scanIndex = i;
                        break;
                    }
                }
                if (scanIndex == -1) {
                    list.add(mScanBean);
                } else {
                    list.add(scanIndex, mScanBean);
                }
                mCommonRecyclerView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Load-more path for DeptBean nodes: fetches the department's users at the current mPage, tags
     * each as a contacts row and advances the page on success.
     */
    public void httpRequestQueryDeptUsersListTask(final CommonRecyclerView.RefreshType refreshType) {
        QueryDeptUsersListTask task = new QueryDeptUsersListTask(this, mDepartMent.getId(), mPage);
        task.doPostMapObservable(new ArrayCallBack<UserBean>() {

            @Override
            protected void onSuccess(List<UserBean> result, int page, int totalPage, String msg) {
                for (int i = 0; i < result.size(); i++) {
                    UserBean bean = result.get(i);
                    bean.setItemType(R.layout.item_contacts);
                }
                mCommonRecyclerView.refreshDatas(result, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int responseCode, String msg) {

            }
        });
    }

    /**
     * Load-more path for other type 0 nodes: fetches users without a department at the current
     * mPage; the paging rule matches the DeptBean path.
     */
    public void httpRequestQueryNoDeptUsersListTask(final CommonRecyclerView.RefreshType refreshType) {
        new QueryNoDeptUsersListTask(this, mPage).doPostMapObservable(new ArrayCallBack<UserBean>() {
            @Override
            protected void onSuccess(List<UserBean> result, int page, int totalPage, String msg) {
                for (int i = 0; i < result.size(); i++) {
                    UserBean bean = result.get(i);
                    bean.setItemType(R.layout.item_contacts);
                }
                mCommonRecyclerView.refreshDatas(result, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int responseCode, String msg) {

            }
        });
    }


    /**
     * Logs the node name once the base class has torn the view down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoggerUtil.e(mDepartMent.getName());
    }
}
