/*
 * Lets the user choose one or more people as leaders of a department or of a team, with a paged
 * candidate list below and a horizontal strip of the current picks above. Both views share the
 * mUserBeans list: tapping a list row adds or removes a person, and tapping a chip in the strip
 * removes that person and clears the mark on the matching list row. Whether mCompanyBean was
 * passed decides the whole mode: the title, the place label and which query fills the list. Loaded
 * rows are marked selected when mUserBeans already holds an equal bean. Saving posts the picked
 * ids as one comma-joined string, then sends the picks back in an event and closes the screen.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.DirectorSelectedHorizontalAdapter;
import com.evrinix.smartconstructionsite.adapter.holder.SelectDirectorHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.PlaceLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.http.task.place.BatchUpdateUsersForPlaceTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryDeptUsersListTask;
import com.evrinix.smartconstructionsite.http.task.worker.QueryTeamWorkerListTask;

import java.util.ArrayList;
import java.util.List;

/**部门选工人主管
 */
@Route(path = "/main/SelectDepartMentDirectorActivity")
public class SelectDepartMentDirectorActivity extends BaseListActivity<MultiItem> {
    /**
     * Horizontal strip of picked people, bound by the generated view binding before initViews uses
     * it.
     */
    @BindView(R.id.recycler_view_department_selected)
    RecyclerView mRecyclerViewDepartmentSelected;
    private DirectorSelectedHorizontalAdapter mDirectorSelectedHorizontalAdapter;
    /**
     * Working selection shared by the strip adapter, both tap handlers, the query callbacks and
     * saveDirector; it must be filled by initExtras, since every one of those reads or changes it.
     */
    private ArrayList<UserBean> mUserBeans;
    private DbUtils mDbUtils;
    private List<UserBean> mUserBeanList;
    /**
     * Set in initViews to the team-leader label in team mode and to the department-supervisor
     * label otherwise; it is sent with the batch update.
     */
    private PlaceLabel mPlaceLabel;
    private DepartMent mDepartMent;
    /**
     * Acts as the mode switch: non-null means team mode, null means department mode, in both
     * initViews and httpRequest.
     */
    private CompanyBean mCompanyBean;


    @Override
    protected void initExtras(Intent intent) {
        // Each extra is cast straight to its type, so the caller must put the same serializable
        // types under these keys.
        mUserBeans = (ArrayList<UserBean>) intent.getSerializableExtra("userBeans");
        mDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
        mCompanyBean = (CompanyBean) intent.getSerializableExtra("companyBean");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_department_director_select;
    }


    @Override
    protected void initViews() {
        String title;
        // For example, opening with a company bean gives the team-leader title and PlaceLabel.BZZ,
        // and opening without one gives the supervisor title and PlaceLabel.BMZG.
        if (mCompanyBean != null) {
            mPlaceLabel = PlaceLabel.BZZ;
            title = "设置班组长";
        } else {
            mPlaceLabel = PlaceLabel.BMZG;
            title = "设置部门主管";
        }
        mTitleBar.setTitle(title)
                .setLeft(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveDirector();
                    }
                });

        mDbUtils = BaseApp.getInstance().getDbUtils();
        mRecyclerViewDepartmentSelected.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        mDirectorSelectedHorizontalAdapter = new DirectorSelectedHorizontalAdapter(mActivity);
        mRecyclerViewDepartmentSelected.setAdapter(mDirectorSelectedHorizontalAdapter);
        // The strip starts with the people passed in, so an existing choice can be edited rather
        // than rebuilt.
        mDirectorSelectedHorizontalAdapter.setList(mUserBeans);
        mDirectorSelectedHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<UserBean>() {
            @Override
            public void onItemClick(View view, int position, UserBean userBean) {
                // Removal and the later contains check use UserBean equality, so the list row can
                // be a different instance from the chip; its own instance is found by indexOf and
                // unmarked there.
                mUserBeans.remove(userBean);
                mDirectorSelectedHorizontalAdapter.setList(mUserBeans);
                userBean.setSelect(false);
                // The adapter holds MultiItem rows, so the list is read raw and its entry cast
                // back to UserBean.
                List userBeanList = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                if (!StringUtil.isEmpty(userBeanList) && userBeanList.contains(userBean)) {
                    ((UserBean) userBeanList.get(userBeanList.indexOf(userBean))).setSelect(false);
                }
                mCommonRecyclerView.notifyDataSetChanged();
            }
        });
        // The strip is hidden whenever the selection is empty and shown otherwise; onItemClick
        // repeats this check after each change.
        mRecyclerViewDepartmentSelected.setVisibility(StringUtil.isEmpty(mUserBeans) ? View.GONE : View.VISIBLE);
    }

    /**
     * Joins the selected ids with commas and no trailing comma, e.g. ids 7, 9 and 12 give
     * "7,9,12"; an empty selection sends an empty string.
     */
    private void saveDirector() {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < mUserBeans.size(); i++) {
            stringBuilder.append(mUserBeans.get(i).getId());
            if (i != mUserBeans.size() - 1) {
                stringBuilder.append(",");
            }
        }


        httpRequestBatchUpdateUsersForPlaceTask(stringBuilder.toString());
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {
        // Only one row layout is registered, and its resource id doubles as the view type that
        // each loaded bean is given in the query callbacks.
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_director_select);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // Rows of any other view type fall back to the holder the base class built.
        if (viewType == R.layout.item_director_select) {
            return new SelectDirectorHolder(mActivity, view, onItemAdapterClickListener);
        }
        return baseViewHolder;
    }

    @Override
    protected View getHeader() {
        // Returning null means the list has no header view.
        return null;
    }

    /**
     * Toggles the tapped person. For example, with the strip holding [B], tapping A marks it and
     * gives [B, A], scrolling to index 1; tapping A again unmarks it, indexOf then returns -1, so
     * the strip scrolls to the last index, 0.
     */
    @Override
    public void onItemClick(View view, int position, MultiItem baseViewItem) {
        if (baseViewItem instanceof UserBean) {
            UserBean userBean = (UserBean) baseViewItem;
            if (userBean.isSelect()) {
                userBean.setSelect(false);
                mUserBeans.remove(userBean);
            } else {
                userBean.setSelect(true);
                mUserBeans.add(userBean);
            }
            // Only the tapped row is redrawn, because the toggle changes no other row.
            mCommonRecyclerView.notifyItemChanged(position);
            mDirectorSelectedHorizontalAdapter.setList(mUserBeans);
            int index = mUserBeans.indexOf(userBean);
            mRecyclerViewDepartmentSelected.scrollToPosition(index != -1 ? index : mUserBeans.size() - 1);
            mRecyclerViewDepartmentSelected.setVisibility(StringUtil.isEmpty(mUserBeans) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem baseViewItem) {

    }

    /**
     * Called by the list for both refresh and load-more; the same mCompanyBean test as in
     * initViews picks the endpoint, and both queries need mDepartMent from the intent.
     */
    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        if (mCompanyBean != null) {
            httpRequestQueryTeamWorkerListTask(refreshType);
        } else {
            httpRequestQueryDeptUsersListTask(refreshType);
        }
    }

    private void httpRequestQueryDeptUsersListTask(final CommonRecyclerView.RefreshType refreshType) {
        // mPage is the list's page counter; it advances only in onSuccess, so a failed request
        // asks for the same page again next time.
        QueryDeptUsersListTask queryDeptUsersListTask = new QueryDeptUsersListTask(this, mDepartMent.getId(), mPage);
        queryDeptUsersListTask.doPostMapObservable(new ArrayCallBack<UserBean>() {
            @Override
            protected void onSuccess(List<UserBean> returnData, int code, int total, String msg) {
                for (int i = 0; i < returnData.size(); i++) {
                    UserBean userBean = returnData.get(i);
                    userBean.setItemType(R.layout.item_director_select);
                    // Marks rows already in the selection, so people passed in through the intent
                    // appear ticked once their page loads.
                    if (mUserBeans.contains(userBean)) {
                        userBean.setSelect(true);
                    }
                }
                // The refresh type tells the list whether to replace its rows or append them.
                mCommonRecyclerView.refreshDatas(returnData, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Ends the list's refresh or load-more indicator once the request completes.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String s) {

            }
        });
    }

    private void httpRequestQueryTeamWorkerListTask(final CommonRecyclerView.RefreshType refreshType) {
        // Team mode queries by mDepartMent's id as well, with the same page counter as department
        // mode.
        QueryTeamWorkerListTask queryTeamWorkerListTask = new QueryTeamWorkerListTask(this, mDepartMent.getId(), mPage);
        queryTeamWorkerListTask.doPostMapObservable(new ArrayCallBack<WorkerBean>() {
            @Override
            protected void onSuccess(List<WorkerBean> returnData, int code, int total, String msg) {
                for (int i = 0; i < returnData.size(); i++) {
                    WorkerBean workerBean = returnData.get(i);
                    workerBean.setItemType(R.layout.item_director_select);
                    // The selection is tested for each worker with the same equality check used
                    // for department users.
                    if (mUserBeans.contains(workerBean)) {
                        workerBean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(returnData, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String s) {

            }
        });
    }


    /**
     * Shows a progress dialog, posts the place label, the department id and the comma-joined ids,
     * and hides the dialog in onFinish.
     */
    public void httpRequestBatchUpdateUsersForPlaceTask(String stringBuilder) {
        showProgressDialog("请稍后");
        BatchUpdateUsersForPlaceTask addUserToDeptTask = new
                BatchUpdateUsersForPlaceTask(this, mPlaceLabel, mDepartMent.getId(), stringBuilder);
        addUserToDeptTask.doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object returnData, int code, String msg) {
                showToast("保存成功");
                // Event code 8 carries the final selection list to subscribers before the screen
                // closes.
                EventBusUtil.sendEvent(new BusEvent(8, mUserBeans));
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String s) {

            }
        });
    }

    /**
     * Looks for an entry with the same name as userBean; on the first match it puts userBean in
     * that slot and returns true, and it returns false for a null list or no match.
     */
    public boolean isSelected(List<UserBean> userBeanList, UserBean userBean) {
        for (int i = 0; userBeanList != null && i < userBeanList.size(); i++) {
            if (userBean.getName().equals(userBeanList.get(i).getName())) {
                userBeanList.set(i, userBean);
                return true;
            }
        }
        return false;
    }

}
