/*
 * Lets the user pick work areas from the project's area list, then either hand the picks back or
 * save them for one user. The picks arrive in the "areaSelects" extra and live in mAreaSelects.
 * The main list's ticks and the horizontal strip of picked areas both mirror that list, and each
 * tap updates the list, the row flag and the strip together. The title bar's right button ends the
 * screen. Without a "userBean" extra it posts the picks on the event bus at once; otherwise it
 * first saves them through one of two batch-update tasks.
 */
package com.evrinix.smartconstructionsite.activity.department.workarea;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.DepartMentSelectedHorizontalAdapter;
import com.evrinix.smartconstructionsite.adapter.holder.SelectAreaHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.http.task.area.QueryProjectAreaListTask;
import com.evrinix.smartconstructionsite.http.task.user.UserBatchUpdateForAreaTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerBatchUpdateForAreaTask;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/SelectAreaActivity")
public class SelectAreaActivity extends BaseListActivity<MultiItem> {

    @BindView(R.id.recycler_view_area_selected)
    RecyclerView mRecyclerViewAreaSelected;


    /**
     * Current picks, shared by the main list's click handler, the strip's remove handler, the area
     * query (which uses them to pre-tick rows) and saveAreas. The list calls contains and remove,
     * which use equals, so an equal area held in a different object still counts as picked. The
     * rest of the class uses the list directly, so the caller is expected to supply it.
     */
    private ArrayList<DepartMent> mAreaSelects;
    private DepartMentSelectedHorizontalAdapter mDepartMentSelectedHorizontalAdapter;

    private DepartMent mDepartMent;
    /**
     * When null the screen runs in no-user mode. The picks are only handed back and not saved, and
     * the strip stays hidden until the first tap.
     */
    private UserBean mUserBean;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> mAdapter) {
        mAdapter.addItemTypeLayouts(R.layout.item_select_area);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener mOnItemClickListener) {
        if (viewType == R.layout.item_select_area)
            holder = new SelectAreaHolder(mActivity, view, mOnItemClickListener);
        return holder;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initExtras(Intent mIntent) {
        mDepartMent = (DepartMent) mIntent.getSerializableExtra("departMent");
        mUserBean = (UserBean) mIntent.getSerializableExtra("userBean");
        // This is an unchecked cast, so the caller must pass an ArrayList of DepartMent under this
        // key.
        mAreaSelects = (ArrayList<DepartMent>) mIntent.getSerializableExtra("areaSelects");
    }

    @Override
    protected void initViews() {
        // The right title button is the save action.
        mTitleBar.setLeft(v -> onBackPressed()).setRight(v -> saveAreas());

        mRecyclerViewAreaSelected.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mDepartMentSelectedHorizontalAdapter = new DepartMentSelectedHorizontalAdapter(mActivity);
        mRecyclerViewAreaSelected.setAdapter(mDepartMentSelectedHorizontalAdapter);
        // setList is called again after every change so the strip keeps showing what mAreaSelects
        // holds.
        mDepartMentSelectedHorizontalAdapter.setList(mAreaSelects);
        mDepartMentSelectedHorizontalAdapter.setOnItemAdapterClickListener(new OnItemAdapterClickListener<DepartMent>() {
            @Override
            public void onItemClick(View v, int position, DepartMent bean) {
                mAreaSelects.remove(bean);
                mDepartMentSelectedHorizontalAdapter.setList(mAreaSelects);
                bean.setSelect(false);
                // The strip's item may be a different object from the matching row in the main
                // list. The row is therefore found by equality and unticked as well; otherwise its
                // tick would stay after the area leaves the picks.
                List list = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                if (!StringUtil.isEmpty(list) && list.contains(bean)) {
                    ((DepartMent) list.get(list.indexOf(bean))).setSelect(false);
                }
                // The whole list is refreshed because the matching row's position is not known
                // here.
                mCommonRecyclerView.notifyDataSetChanged();
            }

            @Override
            public void onItemChildClick(View v, int position, DepartMent bean) {

            }
        });

        // The strip starts hidden when there are no picks or in no-user mode. After a tap,
        // onItemClick sets its visibility from the pick count alone, so in no-user mode it appears
        // once something is picked.
        mRecyclerViewAreaSelected.setVisibility(StringUtil.isEmpty(mAreaSelects) || mUserBean == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View getHeader() {
        return null;
    }

    private void saveAreas() {
        if (mUserBean == null) {
            EventBusUtil.sendEvent(new BusEvent(12, mAreaSelects));
            onBackPressed();
        } else {
            // Joins the ids in pick order with commas and no trailing comma. For example, picks
            // with ids 3, 7 and 9 give "3,7,9".
            StringBuilder areaIds = new StringBuilder();
            for (int i = 0; i < mAreaSelects.size(); i++) {
                areaIds.append(mAreaSelects.get(i).getId());
                if (i != mAreaSelects.size() - 1)
                    areaIds.append(",");
            }
            // User type 2 goes to the worker task, which also sends the company id. Every other
            // type uses the user task, which sends only the user id.
            if (mUserBean.getUserType() == 2) {
                httpRequestWorkerBatchUpdateForAreaTask(areaIds.toString());
            } else
                httpRequestBatchUpdateForArea(areaIds.toString());

        }

    }

    @Override
    public void onItemClick(View v, int position, MultiItem bean) {
        if (bean instanceof DepartMent) {
            DepartMent departMent = (DepartMent) bean;
            // In no-user mode a row that is already picked is unticked and removed, and a row
            // not yet picked is ticked and added. Picks are matched by equality.
            if (mUserBean == null) {
                if (mAreaSelects.contains(departMent)) {
                    departMent.setSelect(false);
                    mAreaSelects.remove(departMent);
                } else {
                    departMent.setSelect(true);
                    mAreaSelects.add(departMent);
                }
            } else {
                // In user mode the row's own select flag decides, not list membership. Rows were
                // pre-ticked from the picks when the list loaded, so the two normally agree.
                if (departMent.isSelect()) {
                    departMent.setSelect(false);
                    mAreaSelects.remove(bean);
                } else {
                    departMent.setSelect(true);
                    mAreaSelects.add(departMent);
                }
            }
            // Refreshes only the tapped row, then the strip. The strip then scrolls to the area
            // just added, or to the last remaining pick when the area was just removed.
            mCommonRecyclerView.notifyItemChanged(position);
            mDepartMentSelectedHorizontalAdapter.setList(mAreaSelects);
            mRecyclerViewAreaSelected.scrollToPosition(mAreaSelects.indexOf(departMent) != -1 ? mAreaSelects.indexOf(departMent) :
                    mAreaSelects.size() - 1);
            mRecyclerViewAreaSelected.setVisibility(StringUtil.isEmpty(mAreaSelects) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(View v, int position, MultiItem bean) {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryProjectAreaListTask(refreshType);
    }

    //查询区域列表
    public void httpRequestQueryProjectAreaListTask(final CommonRecyclerView.RefreshType refreshType) {
        QueryProjectAreaListTask task = new QueryProjectAreaListTask(this);
        task.doPostMapObservable(new ArrayCallBack<WorkAreaBean>() {
            @Override
            protected void onSuccess(List<WorkAreaBean> dataList, int status, int totalPage, String msg) {
                for (int i = 0; i < dataList.size(); i++) {
                    WorkAreaBean bean = dataList.get(i);
                    bean.setItemType(R.layout.item_select_area);
                    // Pre-ticks rows that are already picked, so a reload keeps the ticks in line
                    // with mAreaSelects. Each row is also tagged with the item layout so
                    // getMultiViewHolder builds a SelectAreaHolder for it.
                    if (mAreaSelects.contains(bean)) {
                        bean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(dataList, refreshType);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int status, String msg) {
                showToast(msg);
            }
        });
    }

    //区域设置
    public void httpRequestWorkerBatchUpdateForAreaTask(String areaIds) {
        showProgressDialog();
        WorkerBatchUpdateForAreaTask task = new WorkerBatchUpdateForAreaTask(this, mUserBean.getId(), mUserBean.getCompId(), areaIds);
        task.doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int status, String msg) {
                showToast("保存成功");
                // Event code 12 carries the saved picks back and is sent before onBackPressed
                // closes the screen. The no-user path sends the same event without saving
                // anything.
                EventBusUtil.sendEvent(new BusEvent(12, mAreaSelects));
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int status, String msg) {
                showToast(msg);
            }
        });
    }

    //区域设置
    public void httpRequestBatchUpdateForArea(String areaIds) {
        showProgressDialog("请稍后");
        // Same flow as the worker save, except that this task takes only the user id.
        UserBatchUpdateForAreaTask task = new UserBatchUpdateForAreaTask(this, mUserBean.getId(), areaIds);
        task.doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int status, String msg) {
                showToast("保存成功");
                EventBusUtil.sendEvent(new BusEvent(12, mAreaSelects));
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int status, String msg) {
                showToast(msg);
            }
        });
    }
}
