/*
 * Lists the departments under a given department for multi-selection, lets the user add a child
 * department there, and reports selection and navigation over the event bus. The selection lives
 * in the shared Constants.departMents collection. Loading marks each fetched item selected if the
 * collection already holds it, tapping an item toggles its membership and posts event 7, and
 * receiving event 7 redraws the list, so every page sharing the collection stays in step. Tapping
 * the sub button posts event 6 with the item to go one level deeper. Both querying and inserting
 * use the passed department's id as parent only when it is a DeptBean, otherwise an empty id.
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
import com.evrinix.smartconstructionsite.adapter.holder.SelectDepartMentHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListFragment;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.dept.DeptInsertTask;
import com.evrinix.smartconstructionsite.http.task.dept.QueryDeptListTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogNameClickListener;

import java.util.List;

/**
 * 项目管理-添加部门-选择部门
 */

public class SelectDepartMentFragment extends BaseListFragment<MultiItem> {
    /**
     * Department whose children this page shows. It is read back from the arguments in initExtras,
     * and its id is used only when it is a DeptBean.
     */
    private DepartMent mDepartMent;
    private View mHeader;
    private DbUtils mDbUtils;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public static SelectDepartMentFragment newInstance(DepartMent departMent) {
        Bundle args = new Bundle();
        // Stored under the same "departMent" key that initExtras reads back.
        args.putSerializable("departMent", departMent);
        SelectDepartMentFragment fragment = new SelectDepartMentFragment();
        fragment.setArguments(args);
        return fragment;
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
    protected void initExtras(Bundle extras) {
        mDepartMent = (DepartMent) extras.getSerializable("departMent");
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
        // The only row layout registered; its resource id doubles as the item type, matching
        // setItemType in the query callback and the check in getMultiViewHolder.
        adapter.addItemTypeLayouts(R.layout.item_select_department);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int viewType, OnItemAdapterClickListener onItemClickListener) {
        // Any other view type keeps the holder that was passed in.
        if (viewType == R.layout.item_select_department) {
            holder = new SelectDepartMentHolder(mActivity, itemView, onItemClickListener);
        }
        return holder;
    }

    @Override
    protected View getHeader() {
        // attachToRoot is false, so inflate returns the header itself rather than the recycler
        // view, and the recycler view only supplies layout params.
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
        new AddDepartMentDialog(mActivity, "部门",new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {

            }
        }, new OnDialogNameClickListener() {
            @Override
            public void onClick(boolean isOk, String value) {
                // Cancelling the dialog sends no request.
                if (isOk) {
                    // Example: on the top level, where mDepartMent is not a DeptBean, pid stays ""
                    // and the new department is inserted with an empty parent id.
                    String pid = "";
                    if (mDepartMent instanceof DeptBean) {
                        pid = mDepartMent.getId();
                    }
                    httpRequestDeptInsertTask(value, pid);
                }
            }
        }).show();
    }

    /**
     * 部门插入接口
     */
    public void httpRequestDeptInsertTask(String deptName, String parentId) {
        // The department is created under the logged-in user's project id.
        new DeptInsertTask(this, BaseApp.getInstance().getLoginBean().getProjId(), deptName, parentId)
                .doPostMapObservable(new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String data, int requestCode, String resultDesc) {
                        showToast(resultDesc);
                        // Posts event 9 with true to other subscribers, then reloads this list so
                        // the new department shows up.
                        EventBusUtil.sendEvent(new BusEvent(9, true));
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
    public void httpRequest(CommonRecyclerView.RefreshType mRefreshType) {
        httpRequestQueryDeptListTask(mRefreshType);
    }

    /**
     * 部门查询
     */
    public void httpRequestQueryDeptListTask(final CommonRecyclerView.RefreshType mRefreshType) {
        // Same parent rule as the insert: a DeptBean passes its own id, anything else queries with
        // an empty id.
        String lid = "";
        if (mDepartMent instanceof DeptBean) {
            lid = mDepartMent.getId();
        }
        new QueryDeptListTask(this, lid)
                .doPostMapObservable(new ArrayCallBack<DeptBean>() {
                    @Override
                    protected void onSuccess(List<DeptBean> data, int requestCode, int cnt, String resultDesc) {
                        // Each item gets the row layout as its type so the adapter picks
                        // SelectDepartMentHolder. contains uses equals, so a freshly fetched bean
                        // counts as selected whenever it equals an entry already in the shared
                        // collection.
                        for (int i = 0; i < data.size(); i++) {
                            DeptBean deptBean = data.get(i);
                            deptBean.setItemType(R.layout.item_select_department);
                            if (Constants.departMents.contains(deptBean)) {
                                deptBean.setSelect(true);
                            }
                        }
                        // The refresh type from httpRequest is passed through unchanged.
                        mCommonRecyclerView.refreshDatas(data, mRefreshType);
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the list's refreshing state once the request is done.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, MultiItem data) {
        // Toggle: tapping a selected department removes it and tapping an unselected one adds it,
        // so two taps leave the collection as before. Event 7 is sent either way, and receiveEvent
        // in this fragment redraws on it.
        if (data instanceof DepartMent) {
            // This local shadows the field of the same name; the field is not changed here.
            DepartMent mDepartMent = (DepartMent) data;
            if (Constants.departMents.contains(data)) {
                Constants.departMents.remove(data);
            } else {
                Constants.departMents.add(mDepartMent);
            }
            EventBusUtil.sendEvent(new BusEvent(7));
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem data) {
        // Only the sub button reacts; taps on any other child view are ignored.
        if (view.getId() == R.id.tv_sub) {//进入下一级目录
            if (data instanceof DepartMent) {
                // Hands the tapped department to whichever subscriber handles event 6.
                EventBusUtil.sendEvent(new BusEvent(6, data));
            }
        }
    }

    @Override
    protected void receiveEvent(BusEvent busEvent) {
        // Redraws every row after any selection change, including changes made on this same page,
        // so the rows reflect the current contents of the shared collection.
        if (busEvent.getCode() == 7) {
            mCommonRecyclerView.notifyDataSetChanged();
        }
    }
}
