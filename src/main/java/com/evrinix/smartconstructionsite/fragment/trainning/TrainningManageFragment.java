/*
 * Shows a paged list of training records on top of BaseListFragment. The level, fzrId and userId
 * arguments are read in initExtras. They go to QueryTraninningListTask together with the name
 * filter and the current page. Each returned TranningListBean is tagged with the item_trainning_jd
 * layout id, so the adapter builds a TrainningJdHolder for it. Tapping a row opens the training
 * detail screen. Events 39 and 40 reload the list from the first page.
 */
package com.evrinix.smartconstructionsite.fragment.trainning;

import android.os.Bundle;
import android.view.View;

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
import com.evrinix.smartconstructionsite.adapter.holder.TrainningJdHolder;
import com.evrinix.smartconstructionsite.base.BaseListFragment;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryTraninningListTask;

import java.util.List;

public class TrainningManageFragment extends BaseListFragment<MultiItem> {

    private int mLevel;
    private String mUserId;
    private String mFzrId;
    private String mTraName;

    /**
     * The keys must match the ones read in initExtras. Otherwise the fields fall back to 0 or
     * null.
     */
    public static TrainningManageFragment newInstance(int level, String fzrId, String userId) {
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putString("fzrId", fzrId);
        args.putString("userId", userId);
        TrainningManageFragment fragment = new TrainningManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtras(Bundle bundle) {
        mLevel = bundle.getInt("level");
        mFzrId = bundle.getString("fzrId");
        mUserId = bundle.getString("userId");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public View createView(View headerView) {
        return null;
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initViews() {
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> mAdapter) {
        //添加多布局，实体中的itemType实质是layoutId即int，必须和布局相对应
        mAdapter.addItemTypeLayouts(R.layout.item_trainning_jd);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View approveView, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {

        // viewType is the layout id stored in each item's itemType. Any other type returns the
        // holder that was passed in, unchanged.
        if (viewType == R.layout.item_trainning_jd) {
            holder = new TrainningJdHolder(mActivity, approveView, onItemAdapterClickListener);
        }
        return holder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryTraninningListTask(refreshType);
    }

    public void httpRequestQueryTraninningListTask(CommonRecyclerView.RefreshType refreshType) {
        // mPage is read here, when the task is built, so it must already have its final value
        // before this call.
        QueryTraninningListTask task = new QueryTraninningListTask(this, mFzrId, mUserId, mLevel, mTraName, mPage);
        task.doPostMapObservable(new ArrayCallBack<TranningListBean>() {

            @Override
            protected void onSuccess(List<TranningListBean> dataList, int messageCode, int max, String message) {
                // Tagging happens before refreshDatas so the adapter can match every bean to the
                // item_trainning_jd layout and holder.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setItemType(R.layout.item_trainning_jd);
                }
                // As in GzrzListFragment, mPage is advanced after each successful load.
                mCommonRecyclerView.refreshDatas(dataList, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Stops the refresh or load-more indicator started by the list.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int messageCode, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onItemClick(View view, int i, MultiItem multiItem) {
        if (multiItem instanceof TranningListBean) {
            TranningListBean tranningListBean = (TranningListBean) multiItem;
            // Opens the detail screen with request code 1, so the result comes back to mActivity.
            // isManage is true only when fzrId is non-empty; null or "" gives false.
            ARouter.getInstance().build("/main/TrainningDetailActivity")
                    .withSerializable("tranningListBean", tranningListBean)
                    .withSerializable("isManage", !StringUtil.isEmpty(mFzrId))
                    .navigation(mActivity, 1);
        }

    }

    @Override
    public void onItemChildClick(View view, int i, MultiItem multiItem) {

    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            // Both codes fall through to the same full refresh.
            case 39:
            case 40:
                mCommonRecyclerView.firstReFreshing();
                break;
        }
    }
}
