/*
 * Shows the sign rules as a list and lets the user add, edit or delete rules. On start it asks the
 * server for owner resources, and only when the "createSignRule" label comes back does it add a
 * title-bar button that opens SignSettingActivity with no rule. The list is loaded by httpRequest
 * through QueryAllSignRuleListTask. A tap opens SignSettingActivity with the tapped rule for
 * editing, and a long press confirms and then deletes the rule. After a delete, or after
 * SignSettingActivity returns result code 1012, the list is reloaded from the server.
 */
package com.evrinix.smartconstructionsite.activity.sign;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.dialogplus.DialogPlus;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterLongClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.SignRuleHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.signrule.DeleteSignRuleTask;
import com.evrinix.smartconstructionsite.http.task.signrule.QueryAllSignRuleListTask;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import java.util.List;

/**
 * 签到规则列表
 */
@Route(path = "/main/SignRuleListActivity")
public class SignRuleListActivity extends BaseListActivity<MultiItem> {
    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("签到规则列表")
                .setLeft(v -> onBackPressed());
        // The "新建规则" button appears only after this request finds the create permission, so until
        // then, or if the request fails, the title bar has no right-hand action.
        httpRequestGetOwnerResTask();
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // The layout id also serves as the item view type; getMultiViewHolder matches on it, and
        // the query callback sets it on each bean.
        adapter.addItemTypeLayouts(R.layout.item_sign_rule);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int viewType, OnItemAdapterClickListener itemChildClickListener) {
        // For any other view type, the holder passed in is returned unchanged.
        if (viewType == R.layout.item_sign_rule) {
            /**
             * 签到规则
             */
            holder = new SignRuleHolder(mActivity, itemView, itemChildClickListener);
            holder.setOnItemAdapterLongClickListener(new OnItemAdapterLongClickListener() {
                @Override
                public void onItemLongClick(View v, int position, Object data) {
                    // Long-press data that is not a SignRuleBean is ignored, so no dialog is
                    // shown.
                    if (data instanceof SignRuleBean) {
                        SignRuleBean signRuleBean = (SignRuleBean) data;
                        showDeleteDialog(signRuleBean.getSignRuleId());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the result code is checked, not the request code; SignSettingActivity sets 1012
        // after a successful create or update, so backing out without saving does not reload.
        if (resultCode == 1012) {
            mCommonRecyclerView.firstReFreshing();
        }
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // refreshType is passed on to refreshDatas in the success callback.
        httpRequestQueryAllSignRuleListTask(refreshType, "");
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        /**
         * 修改规则
         */
        if (item instanceof SignRuleBean) {
            // The rule is passed serialized under "signRuleBean"; SignSettingActivity takes a
            // non-null value as edit mode.
            ARouter.getInstance().build("/main/SignSettingActivity")
                    .withSerializable("signRuleBean", (SignRuleBean) item)
                    .navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {

    }


    /**
     * 显示删除规则
     */
    public void showDeleteDialog(String signRuleId) {
        // The dismiss handler does nothing; only a confirm that reports ok as true sends the
        // delete request.
        HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", "确定要删除该条规则吗？", (DialogPlus dialog) -> {

        }, ok -> {
            if (ok) {
                httpRequestDeleteSignRuleTask(signRuleId);
            }
        });
        hintDialog.show();
    }

    /**
     * 删除签到规则
     */
    public void httpRequestDeleteSignRuleTask(String signRuleId) {
        // The progress dialog is closed in onFinish rather than in onSuccess or onFail.
        showProgressDialog();
        new DeleteSignRuleTask(this, signRuleId).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String msg) {
                showToast("删除成功");
                // The list is reloaded from the server instead of the row being removed locally.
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

    /**
     * 查询签到规则
     */
    public void httpRequestQueryAllSignRuleListTask(CommonRecyclerView.RefreshType refreshType, String proId) {
        new QueryAllSignRuleListTask(this, proId).doPostMapObservable(new ArrayCallBack<SignRuleBean>() {
            @Override
            protected void onSuccess(List<SignRuleBean> data, int code, int count, String msg) {
                // Each bean is tagged with the layout id so the adapter builds a SignRuleHolder
                // for it; a bean without this type would match no holder.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setItemType(R.layout.item_sign_rule);
                }
                mCommonRecyclerView.refreshDatas(data, refreshType);
            }

            @Override
            protected void onFinish() {
                // Stopping the refresh indicator in onFinish keeps it out of both the success and
                // failure branches.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.android_qdsz).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> data, int code, int count, String msg) {
                for (int i = 0; i < data.size(); i++) {
                    // The return after the first match sets the button only once, even if the
                    // label appears more than once.
                    if ("createSignRule".equals(data.get(i).getResLabel())) {
                        mTitleBar.setRight("新建规则", v -> ARouter.getInstance().build("/main/SignSettingActivity").navigation(mActivity, 1));
                        return;
                    }
                }
            }

            // A failure is silent, and the create button is simply not added.
            @Override
            protected void onFail(int code, String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
