/*
 * Shows the paged list of people in one work area, fetched with QueryAreaUserListTask by the
 * area's id, with each user bound through ContactsHolder. The screen runs in a normal or a manage
 * mode, chosen by the "isManage" extra; the normal screen can open a manage copy of this same
 * route, and only the manage copy marks holders as editable. Tapping a row opens a detail screen
 * and tapping its edit button opens an edit screen, all started for result with request code 1. A
 * bus event with code 15 removes a deleted user from the loaded list.
 */
package com.evrinix.smartconstructionsite.activity.department.workarea;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ContactsHolder;
import com.evrinix.smartconstructionsite.adapter.holder.OnResListener;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.user.QueryAreaUserListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业区人员列表
 */
@Route(path = "/main/WorkAreaUserListActivity")
public class WorkAreaUserListActivity extends BaseListActivity<MultiItem> {

    /**
     * Passed in by the caller; its name becomes the title and its id selects whose users are
     * fetched.
     */
    private DepartMent mDepartMent;
    /**
     * Keeps at most the one label "gqgl_rygl", and only if the caller passed it; any other
     * incoming labels are dropped. Its emptiness decides whether the manage entry appears, and
     * holders read it through OnResListener.
     */
    private ArrayList<String> mResLabels = new ArrayList<>();
    /**
     * True only on the manage copy of this screen; it defaults to false when the extra is absent.
     */
    private boolean mIsManage;

    @Override
    protected void initExtras(Intent extras) {
        mDepartMent = (DepartMent) extras.getSerializableExtra("departMent");
        ArrayList<String> resLabels = (ArrayList<String>) extras.getSerializableExtra("resLabels");
        if (!StringUtil.isEmpty(resLabels)) {
            if (resLabels.contains("gqgl_rygl")) {
                mResLabels.add("gqgl_rygl");
            }
        }
        mIsManage = extras.getBooleanExtra("isManage", false);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle(mDepartMent.getName())
                .setLeft(v -> onBackPressed());
        // With no label the title bar shows only the area name; the manage copy shows the title
        // "管理" instead, while the normal screen gets a white "管理" button that reopens this route
        // with isManage true.
        if (!StringUtil.isEmpty(mResLabels)) {
            if (mIsManage) {
                mTitleBar.setTitle("管理");
            } else {
                mTitleBar.setRight("管理", v -> {
                    ARouter.getInstance().build("/main/WorkAreaUserListActivity")
                            .withSerializable("departMent", mDepartMent)
                            .withSerializable("isManage", true)
                            .withSerializable("resLabels", mResLabels)
                            .navigation(mActivity, 1);
                }).setRightColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryAreaUserListTask(refreshType);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> mAdapter) {
        mAdapter.addItemTypeLayouts(R.layout.item_contacts);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType,
                                                OnItemAdapterClickListener mAdapterListener) {
        if (viewType == R.layout.item_contacts) {
            // Each holder shares this screen's label list and mode, so edit controls follow
            // mIsManage.
            ContactsHolder holder = new ContactsHolder(mActivity, view, mAdapterListener);
            holder.setOnResListener(new OnResListener() {
                @Override
                public List<String> getResList() {
                    return mResLabels;
                }
            });
            holder.setCanEdit(mIsManage);
            return holder;
        }
        return baseViewHolder;
    }

    public void httpRequestQueryAreaUserListTask(final CommonRecyclerView.RefreshType refreshType) {
        // mPage, from the base list class, is the page requested; it advances only after a
        // successful response, so a failed load asks for the same page again.
        new QueryAreaUserListTask(this, mDepartMent.getId(), mPage)
                .doPostMapObservable(new ArrayCallBack<UserBean>() {
                    @Override
                    protected void onSuccess(List<UserBean> data, int totalCount, int pageCount, String msg) {
                        // Tagging every bean with the contacts layout makes the adapter create a
                        // ContactsHolder for it.
                        for (int i = 0; i < data.size(); i++) {
                            UserBean bean = data.get(i);
                            bean.setItemType(R.layout.item_contacts);
                        }
                        mCommonRecyclerView.refreshDatas(data, refreshType);
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the list's refresh indicator.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int type, String message) {
                        // On failure only the server message is shown; the list is left unchanged.
                        showToast(message);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int pos, MultiItem item) {
        if (item instanceof UserBean) {
            UserBean bean = (UserBean) item;
            // A userType of 1 opens UserDetailActivity; any other value opens
            // WorkerDetailActivity.
            if (bean.getUserType() == 1) {
                ARouter.getInstance().build("/main/UserDetailActivity")
                        .withSerializable("userBean", bean).navigation(mActivity, 1);
            } else {
                ARouter.getInstance().build("/main/WorkerDetailActivity")
                        .withSerializable("userBean", bean).navigation(mActivity, 1);
            }
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {
        // Only the tv_edit child of a user row is handled; other child clicks are ignored.
        if (view.getId() == R.id.tv_edit && item instanceof UserBean) {
            UserBean bean = (UserBean) item;
            ARouter.getInstance().build("/main/ContactsEditActivity")
                    .withSerializable("userBean", bean)
                    .withSerializable("departMent", mDepartMent)
                    .navigation(mActivity, 1);
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            // Code 15 carries the user that was deleted elsewhere.
            case 15:
                //删除联系人
                if (event.getData() != null && event.getData() instanceof UserBean) {
                    UserBean bean = (UserBean) event.getData();
                    // Matching relies on UserBean's equality; a user not in the loaded list is
                    // ignored, otherwise it is removed in place and the list redrawn without a new
                    // request.
                    if (mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList().contains(bean)) {
                        mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList().remove(bean);
                        mCommonRecyclerView.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

}
