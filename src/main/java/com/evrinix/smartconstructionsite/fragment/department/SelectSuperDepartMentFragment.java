/*
 * Lets the user pick a parent for mCurrentDepartMent from one level of the department tree, whose
 * parent is mCurrentPageDepartMent, and add a department at that level. Loading has three cases: a
 * level-0 project page shows a single local project row built from the login data, a level-1
 * project page queries with an empty parent id, and any other page queries by its own id. Tapping
 * a row other than the current department posts event 2 with it and closes the activity, while the
 * sub button posts event 3 to go one level deeper. Each row holder is given mCurrentDepartMent.
 */
package com.evrinix.smartconstructionsite.fragment.department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.SelectSuperDepartMentHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListFragment;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.http.task.dept.DeptInsertTask;
import com.evrinix.smartconstructionsite.http.task.dept.QueryDeptListTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogNameClickListener;

import java.util.List;

/**
 * 选择上级部门
 */

public class SelectSuperDepartMentFragment extends BaseListFragment<MultiItem> {
    /**
     * Department whose children this page lists. Its id is the parent for both the query and the
     * insert, and getId is called on it without a null check.
     */
    private DepartMent mCurrentPageDepartMent;
    /**
     * Department whose parent is being chosen. Its own row cannot be picked, and every row holder
     * receives it.
     */
    private DepartMent mCurrentDepartMent;
    private View mHeader;
    /**
     * Held in a field so the dismiss listener can reach the dialog and hide the soft keyboard.
     */
    private AddDepartMentDialog mAddDepartMentDialog;
    private DbUtils mDbUtils;

    public static SelectSuperDepartMentFragment newInstance(DepartMent currentDepartMent, DepartMent currentPageDepartMent) {

        Bundle args = new Bundle();
        // Both departments travel as Serializable arguments under the keys that initExtras reads
        // back.
        args.putSerializable("currentDepartMent", currentDepartMent);
        args.putSerializable("currentPageDepartMent", currentPageDepartMent);
        SelectSuperDepartMentFragment fragment = new SelectSuperDepartMentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtras(Bundle extras) {
        mCurrentPageDepartMent = (DepartMent) extras.getSerializable("currentPageDepartMent");
        mCurrentDepartMent = (DepartMent) extras.getSerializable("currentDepartMent");
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.fragment_select_super_department;
    }

    @Override
    public View createView(View view) {
        return null;
    }

    @Override
    protected void initViews() {
        mDbUtils = BaseApp.getInstance().getDbUtils();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_select_super_department);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int viewType, OnItemAdapterClickListener onItemClickListener) {
        if (viewType == R.layout.item_select_super_department) {
            holder = new SelectSuperDepartMentHolder(mActivity, itemView, onItemClickListener);
            ((SelectSuperDepartMentHolder) holder).setDepartMent(mCurrentDepartMent);
        }
        return holder;
    }

    @Override
    protected View getHeader() {
        mHeader = LayoutInflater.from(mActivity).inflate(R.layout.header_add_department, mCommonRecyclerView, false);
        mHeader.findViewById(R.id.view_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDepartMentDialog();
            }
        });
        return mHeader;
    }

    private void showAddDepartMentDialog() {
        // The field is assigned before show is called, so it is already set by the time the
        // dismiss listener runs.
        mAddDepartMentDialog = new AddDepartMentDialog(mActivity, "部门", new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                mAddDepartMentDialog.hideSoftInput();
            }
        }, new OnDialogNameClickListener() {
            @Override
            public void onClick(boolean isOk, String value) {
                if (isOk) {
                    // Unlike SelectDepartMentFragment, the parent id is always the page
                    // department's id, with no type check.
                    httpRequestDeptInsertTask(value, mCurrentPageDepartMent.getId());
                }
            }
        });
        mAddDepartMentDialog.show();
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType mRefreshType) {
        httpRequestQueryDeptListTask(mRefreshType);
    }

    /**
     * 获取部门id，在判断当前部门是否是项目或者项目下级进行判断，本地或者请求获取
     */
    public void httpRequestQueryDeptListTask(final CommonRecyclerView.RefreshType mRefreshType) {

        // Level-0 project page: no network call is made. A single row is built from the login
        // data, using the company name as the project name, the project id, and level 1, which is
        // the value the branch below treats as the project itself.
        if (mCurrentPageDepartMent instanceof ProjectBean && mCurrentPageDepartMent.getLevel() == 0) {
            LoginBean loginBean = BaseApp.getInstance().getLoginBean();
            ProjectBean projectBean = new ProjectBean();
            projectBean.setProjName(loginBean.getCompName());
            projectBean.setProjId(loginBean.getProjId());
            projectBean.setLevel(1);
            projectBean.setItemType(R.layout.item_select_super_department);
            // No callback runs in this branch, so the refreshing state is ended here directly
            // before returning.
            mCommonRecyclerView.refreshData(projectBean, true);
            mCommonRecyclerView.onRefreshComplete();
            return;
        }

        // 第一个部门选择页面，查看一下全部项目打开的界面，parentID不穿
        String parentId = mCurrentPageDepartMent.getId();
        // Example: a level-1 project page queries with "" to get the top-level departments; any
        // deeper page passes its own id.
        if (mCurrentPageDepartMent instanceof ProjectBean && mCurrentPageDepartMent.getLevel() == 1) {
            parentId = "";
        }
        new QueryDeptListTask(this, parentId)
                .doPostMapObservable(new ArrayCallBack<DeptBean>() {
                    @Override
                    protected void onSuccess(List<DeptBean> data, int requestCode, int cnt, String resultDesc) {
                        for (int i = 0; i < data.size(); i++) {
                            // Sets the row layout as the item type so getMultiViewHolder builds
                            // SelectSuperDepartMentHolder.
                            data.get(i).setItemType(R.layout.item_select_super_department);
                        }
                        mCommonRecyclerView.refreshDatas(data, mRefreshType);
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * 部门插入接口
     */
    public void httpRequestDeptInsertTask(String deptName, String parentId) {
        // The progress dialog shown here is dismissed in onFinish.
        showProgressDialog("请稍后");
        new DeptInsertTask(this, BaseApp.getInstance().getLoginBean().getProjId(), deptName, parentId)
                .doPostMapObservable(new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String data, int requestCode, String resultDesc) {
                        showToast(resultDesc);
                        // Reloads the list so the new department appears; unlike
                        // SelectDepartMentFragment, no bus event is posted.
                        mCommonRecyclerView.firstReFreshing();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, MultiItem data) {
        if (data instanceof DepartMent) {
            // Choosing the department being edited as its own parent is ignored: nothing is sent
            // and the page stays open.
            if (data.equals(mCurrentDepartMent)) return;
            // Event 2 carries the chosen parent, and the activity is closed right after, so the
            // choice reaches the previous screen only through the bus.
            EventBusUtil.sendEvent(new BusEvent(2, data));
            mActivity.finish();
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem data) {
        // Only the sub button navigates; taps on other child views are ignored.
        if (view.getId() == R.id.tv_sub) {
            if (data instanceof DepartMent) {
                EventBusUtil.sendEvent(new BusEvent(3, data));
            }
        }
    }
}
