/*
 * Shows a paged list of messages filtered by the msgType extra, and lets the user mark messages
 * read, open linked detail pages and delete messages. The base list activity calls httpRequest for
 * each refresh or page load. That posts QueryAllMsgRecordTask with the current mPage and feeds the
 * rows into mCommonRecyclerView. Tapping an unread row sends QueryMsgRecordByIdTask and flips the
 * row locally. The title bar's right action sends the same request with an empty id and restarts
 * the list. Deleting goes through a confirmation dialog, then DeleteMsgRecordTask, then a full
 * reload.
 */
package com.evrinix.smartconstructionsite.activity.msg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.SpacesColorItemDecoration;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.MsgBeanListHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.http.task.msg.DeleteMsgRecordTask;
import com.evrinix.smartconstructionsite.http.task.msg.QueryAllMsgRecordTask;
import com.evrinix.smartconstructionsite.http.task.msg.QueryMsgRecordByIdTask;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

@Route(path = "/main/MsgListActivity")
public class MsgListActivity extends BaseListActivity<MultiItem> {
    /**
     * Read once from the msgType extra; it filters the list query, is sent with the read request
     * and picks the title.
     */
    private String mMsgType;


    @Override
    protected void initExtras(Intent bundle) {
        mMsgType = bundle.getStringExtra("msgType");
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("通知列表");
        // The generic title is replaced only when msgType equals rdtz; any other value, or a
        // missing extra, keeps it.
        if ("rdtz".equals(mMsgType)) {
            mTitleBar.setTitle("热点通知");
        }
        mTitleBar.setLeft(v -> onBackPressed())
                .setRight("全部已读", v -> allRead());
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // A one-dip divider in color_eff0f4 goes between rows, converted to pixels for the device
        // density.
        mCommonRecyclerView.addItemDecoration(new SpacesColorItemDecoration(mActivity, R.color.color_eff0f4, DimenUtil.dip2px(mActivity, 1.0F)));
    }

    /**
     * The read request has no callback, and firstReFreshing starts at once without waiting for its
     * result.
     */
    private void allRead() {
        httpRequestQueryMsgRecordByIdTask("");
        mCommonRecyclerView.firstReFreshing();
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_msg_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int layoutId, OnItemAdapterClickListener onItemAdapterClickListener) {
        // Only item_msg_list gets a MsgBeanListHolder; any other layout id returns the holder
        // passed in unchanged.
        if (layoutId == R.layout.item_msg_list) {
            baseViewHolder = new MsgBeanListHolder(mActivity, view, onItemAdapterClickListener);
        }
        return baseViewHolder;
    }

    @Override
    protected View getHeader() {
        // Null means the list has no header view.
        return null;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryAllMsgRecordTask(refreshType);
    }


    public void httpRequestQueryAllMsgRecordTask(final CommonRecyclerView.RefreshType refreshType) {
        // mPage is sent as it is and advanced only in onSuccess, so a failed load requests the
        // same page again next time.
        new QueryAllMsgRecordTask(this, mMsgType, mPage).doPostMapObservable(
                new ArrayCallBack<MsgBean>() {

                    @Override
                    protected void onSuccess(List<MsgBean> orderBeans, int code, int size, String message) {
                        // Every row is tagged with item_msg_list so that getMultiViewHolder maps
                        // it to MsgBeanListHolder.
                        for (int i = 0; i < orderBeans.size(); i++) {
                            orderBeans.get(i).setItemType(R.layout.item_msg_list);
                        }
                        mCommonRecyclerView.refreshDatas(orderBeans, refreshType);
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the refresh or load-more indicator that the recycler view started.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        if (multiItem instanceof MsgBean) {
            // Rows already in state 3 send nothing. For the others, the local state changes and
            // the row is redrawn right away, without waiting for the request.
            MsgBean msgBean = (MsgBean) multiItem;
            //3已读
            if (msgBean.getState() != 3) {
                httpRequestQueryMsgRecordByIdTask(msgBean.getMsgId());
                //改为已读
                msgBean.setState(3);
                mCommonRecyclerView.notifyItemChanged(msgBean);
            }
            // Navigation needs both msgType rdtz and objectName sys_msg_record. The objectId goes
            // as docId, which RdtzDetailActivity reads in initExtras, with request code 1.
            if ("rdtz".equals(msgBean.getMsgType()) && "sys_msg_record".equals(msgBean.getObjectName())) {
                if (!StringUtil.isEmpty(msgBean.getObjectId())) {
                    ARouter.getInstance()
                            .build("/main/RdtzDetailActivity")
                            .withSerializable("docId", msgBean.getObjectId())
                            .navigation(mActivity, 1);
                } else {
                    showToast("没有关联的热点通知资料");
                }

            }
        }

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem data) {
        int i = view.getId();
        // Only the itv_delete child view acts; other child clicks are ignored.
        if (i == R.id.itv_delete) {
            if (data instanceof MsgBean) {
                showHintDialog((MsgBean) data);
            }
        }
    }

    public void showHintDialog(MsgBean data) {
        // The first lambda does nothing; deletion runs only when the second one reports isOk as
        // true.
        new HintDialog(mActivity, "温馨提示", "是否删除该" + data.getMsgTypeName(), hintDialog -> {

        }, isOk -> {
            if (isOk) {
                httpRequestDeleteMsgRecordTask(data.getMsgId());
            }
        }).show();
    }

    public void httpRequestDeleteMsgRecordTask(String msgId) {
        showProgressDialog();
        new DeleteMsgRecordTask(this, msgId)
                .doPostMapObservable(
                        new ObjectCallBack<Object>() {

                            @Override
                            protected void onSuccess(Object o, int code, String message) {
                                showToast("删除成功");
                                // After a delete, the whole list reloads from a first refresh
                                // instead of removing the row locally.
                                mCommonRecyclerView.firstReFreshing();
                            }

                            @Override
                            protected void onFinish() {
                                dismissProgressDialog();
                            }

                            @Override
                            protected void onFail(int code, String message) {
                                showToast(message);
                            }
                        });
    }

    @SuppressLint("CheckResult")
    private void httpRequestQueryMsgRecordByIdTask(String msgId) {
        // doPostMapObservable gets no callback, and the map returns its input unchanged. The
        // observable is handed to BaseApp.doObservable, so nothing here reads the response.
        Observable observable = new QueryMsgRecordByIdTask(this, mMsgType, msgId).doPostMapObservable(null)
                .map(new Function<BaseRepons<MsgBean>, BaseRepons>() {
                    @Override
                    public BaseRepons apply(BaseRepons<MsgBean> orderBeanBaseRepons) throws Exception {
                        return orderBeanBaseRepons;
                    }
                });
        BaseApp.getInstance().doObservable(observable);
    }


}
