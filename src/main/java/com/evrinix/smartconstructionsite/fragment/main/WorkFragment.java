/*
 * Shows the work entries the server grants as a vertical list and opens a screen for the tapped
 * entry. initView sets up the adapter and its click listener before any data arrives. The request
 * runs once, the first time the fragment becomes visible, and its list replaces the adapter's
 * rows. A tap hands the entry's resLabel to open, which starts the matching activity for a result
 * with request code 1. Labels it does not list do nothing.
 */
package com.evrinix.smartconstructionsite.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseStackFragment;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.FLowEnum;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.List;

/**
 * 工作 tab: the work entries the server grants under the module "工作" (ModelLable.gongzuo), one
 * row each, labelled by resName and opened by resLabel: 发起申请, 我的申请, 我的审批, 施工日志.
 */
public class WorkFragment extends BaseStackFragment {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BaseNormalRecyclerViewAdapter<OwnRes> mAdapter;

    public static WorkFragment newInstance() {
        Bundle args = new Bundle();
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initExtras(Bundle arguments) {
    }

    @Override
    protected void initView() {
        mTitleBar.setLeftVisible(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Each row's root view is cast to CommonClickTab, so item_flow must have that view as its
        // root or the cast throws ClassCastException.
        mAdapter = new BaseNormalRecyclerViewAdapter<OwnRes>(mActivity, R.layout.item_flow) {
            @Override
            public void convert(BaseViewHolder<OwnRes> holder, int position, OwnRes item) {
                ((CommonClickTab) holder.getConvertView()).setTextTitle(item.getResName());
            }
        };
        mAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<OwnRes>() {
            @Override
            public void onItemClick(View view, int position, OwnRes item) {
                open(item.getResLabel());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onFirstVisibleToUserToSetData() {
        // Fetched only on first visibility, and onVisibleToUser is empty, so returning to the tab
        // does not refresh the list.
        httpRequestGetOwnerResTask();
    }

    @Override
    protected void onVisibleToUser(boolean isFirstVisibleToUser, boolean isPrepared) {
    }

    private void open(String resLabel) {
        // A switch on a String throws NullPointerException when resLabel is null. Any other
        // unmatched label falls to default and is ignored.
        switch (resLabel) {
            case "work_fqsq":
                // Every target uses request code 1, so a returned result cannot tell by its code
                // which screen produced it.
                ARouter.getInstance().build("/main/ApplyStartActivity").withInt("type", 0).navigation(mActivity, 1);
                break;
            case "wdsq":
            case "spjl":
                // valueOf works only because "wdsq" and "spjl" are exactly the names of FLowEnum
                // constants. A label added to these cases without a matching constant throws
                // IllegalArgumentException.
                FLowEnum flow = FLowEnum.valueOf(resLabel);
                ARouter.getInstance().build("/main/ApprovalActivity")
                        .withSerializable("title", flow.getTitle())
                        .withSerializable("action", flow.getAction())
                        .navigation(mActivity, 1);
                break;
            case "android_sgrz":
                ARouter.getInstance().build("/main/GzrzListActivity")
                        .withSerializable("userBean", BaseApp.getInstance().getUserBean())
                        .navigation(mActivity, 1);
                break;
            default:
                break;
        }
    }

    private void httpRequestGetOwnerResTask() {
        // ModelLable.gongzuo picks the module whose entries are fetched. The fragment is handed to
        // the task along with it.
        new GetOwnerResTask(this, ModelLable.gongzuo).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> list, int code, int count, String message) {
                // Replaces whatever rows the adapter held. On failure the old list stays as it
                // was, and only the message is shown as a toast.
                mAdapter.setList(list);
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
