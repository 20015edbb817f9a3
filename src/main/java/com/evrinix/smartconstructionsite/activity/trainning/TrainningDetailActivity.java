/*
 * Shows one training record's details and a paged list of its batches, and lets the group leader
 * dispatch the training, finish it, show QR codes and open the linked study document. initExtras
 * reads the record and the isManage flag. initViews fills the header tabs and decides which
 * management buttons show. httpRequest loads batch pages, decorates each one and hands them to the
 * shared recycler view. The first page is kept in mTranningListBeans so the dispatch button can
 * reuse its first batch. QR images are cached on disk per training, batch and user. Bus event 39
 * closes the screen, and finishing the training posts event 40.
 */
package com.evrinix.smartconstructionsite.activity.trainning;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.ZxingUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.TrainningDetailHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.tranning.EndTraninningTask;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryTraninningDetailTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.dialog.QrDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through this ARouter path. Callers must put a TranningListBean under "tranningListBean",
 * because initViews reads from it straight away.
 */
@Route(path = "/main/TrainningDetailActivity")
public class TrainningDetailActivity extends BaseListActivity<MultiItem> {

    @BindView(R.id.cct_tra_name)
    CommonClickTab mCctTraName;
    @BindView(R.id.cct_fzr)
    CommonClickTab mCctFzr;
    @BindView(R.id.cct_doc)
    CommonClickTab mCctDoc;
    @BindView(R.id.tv_dispatch)
    TextView mTvDispatch;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.line_manage)
    LinearLayout mLineManage;

    /**
     * The record passed in by the caller. It supplies the training id, name, leader, document and
     * finish state used by every request and button here.
     */
    private TranningListBean mTranningListBean;
    /**
     * True when the logged-in user's id equals the record's XtLrrid. It gates the management bar
     * and the leader flag set on the first batch row.
     */
    private boolean mIsZfzr;//是否是组负责人
    /**
     * First page of batches from the detail query. It stays null until that query succeeds, and
     * the dispatch button reads its first element.
     */
    private List<TranningListBean> mTranningListBeans;
    /**
     * Defaults to false when the caller passes no "isManage" extra.
     */
    private boolean mIsManage;//是否是管理后台过来的


    @Override
    protected void initExtras(Intent intent) {
        mTranningListBean = (TranningListBean) intent.getSerializableExtra("tranningListBean");
        mIsManage = intent.getBooleanExtra("isManage", false);
    }

    @Override
    protected void initViews() {
        mTitleBar
                .setTitle("培训记录详情")
                .setLeft(v -> onBackPressed());
        mCctTraName.setTextTab(mTranningListBean.getTraName());
        mCctFzr.setTextTab(mTranningListBean.getFzrName());

        UserBean userBean = BaseApp.getInstance().getUserBean();
        mIsZfzr = mTranningListBean.getXtLrrid().equals(userBean.getUserId());

        boolean fqz = mTranningListBean.getTraLevel() == 3;//是否已经是分区组
        boolean finished = mTranningListBean.getTraFinish() == 2;//是否已经结束

        mCctDoc.setVisibility(View.VISIBLE);
        mCctDoc.setTextTab(mTranningListBean.getDocName());
        mCctDoc.setVisibleRight(true);

        // Only the record's group leader sees management actions. Dispatch hides once the training
        // is at level 3, finish hides once it is finished, and the whole bar hides only when both
        // hold. For example, level 3 but not finished leaves just the finish button.
        if (mIsZfzr) {
            mTvDispatch.setVisibility(fqz ? View.GONE : View.VISIBLE);
            mTvFinish.setVisibility(finished ? View.GONE : View.VISIBLE);
            mLineManage.setVisibility(fqz && finished ? View.GONE : View.VISIBLE);
        } else {
            mLineManage.setVisibility(View.GONE);
        }


    }

    @Override
    protected View getHeader() {
        // No header view is added above the batch list.
        return null;
    }

    /**
     * Nothing is set up here; the item layout and holder come from the two methods below.
     */
    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> rvAdapter) {
        // The single item layout id also serves as the view type that getMultiViewHolder checks.
        rvAdapter.addItemTypeLayouts(R.layout.item_trainning_datail);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int viewType, OnItemAdapterClickListener onItemClickListener) {
        // Any other view type falls back to the holder passed in.
        return viewType == R.layout.item_trainning_datail ? new TrainningDetailHolder(mActivity,itemView,onItemClickListener) : holder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Every refresh and load-more goes through the batch detail query for this training.
        httpRequestQueryTraninningDetailTaskTask(refreshType);
    }

    public void httpRequestQueryTraninningDetailTaskTask(CommonRecyclerView.RefreshType refreshType) {
        // The page is captured before the call because onSuccess increments mPage. Comparing the
        // captured value tells whether this response is the first page.
        final int requestPage = mPage;
        new QueryTraninningDetailTask(this, mTranningListBean.getTraId(), mPage)
                .doPostMapObservable(new ArrayCallBack<TranningListBean>() {
                    @Override
                    protected void onSuccess(List<TranningListBean> datas, int page, int totalPage, String msg) {
                        // Kept so the dispatch button can open batch 0; only the first page is
                        // stored, so later pages do not replace it.
                        if (requestPage == AppConfig.DEFAULT_PAGE) {
                            mTranningListBeans = datas;
                        }
                        // Each batch gets the detail layout type and the parent record's finish
                        // state, so every row shows the same finished status.
                        for (int i = 0; i < datas.size(); i++) {
                            TranningListBean tranningListBean = datas.get(i);
                            tranningListBean.setItemType(R.layout.item_trainning_datail);
                            tranningListBean.setTraFinish(mTranningListBean.getTraFinish());
                            // Only the first row carries the leader flag and the QR button, and
                            // only when the screen was opened from management. The leader flag
                            // also needs the current user to be the record's leader.
                            if (i == 0) {//是管理页进来的，这里展示一份组负责人的权限
                                tranningListBean.setZfzr(mIsManage && mIsZfzr);
                                tranningListBean.setShowQr(mIsManage);
                            }
                            setPxUserbeans(tranningListBean);
                        }
                        // The page counter advances only after a successful response, so a failed
                        // load retries the same page next time.
                        mCommonRecyclerView.refreshDatas(datas, refreshType);
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Parses the batch's userNames JSON into users and reorders them: project staff (userType 1)
     * first, then subcontractor staff (userType 2) grouped by company id. Users of any other type
     * are left out. Company groups follow HashMap key order, so their relative order is not fixed.
     * An empty userNames leaves pxUserBeans untouched.
     */
    private void setPxUserbeans(TranningListBean tranningListBean) {
        if (!StringUtil.isEmpty(tranningListBean.getUserNames())) {
            List<UserBean> pxUserBeans = Constants.parseArray(tranningListBean.getUserNames(), UserBean.class);
            Map<String, List<UserBean>> pxUserbeanMap = new HashMap<>();
            for (int q = 0; q < pxUserBeans.size(); q++) {
                UserBean trn = pxUserBeans.get(q);
                if (trn.getUserType() == 1) {
                    // The "project" key holds type-1 users. The get-or-create-then-put pattern
                    // keeps appending to one list per key.
                    List<UserBean> temp = pxUserbeanMap.get("project");
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    temp.add(trn);
                    pxUserbeanMap.put("project", temp);
                } else if (trn.getUserType() == 2) {//分包单位的人员
                    List<UserBean> temp = pxUserbeanMap.get(trn.getCompId());
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    temp.add(trn);
                    pxUserbeanMap.put(trn.getCompId(), temp);
                }
            }
            List<UserBean> pxUserBeansSort = new ArrayList<>();
            List<UserBean> projectpx = pxUserbeanMap.get("project");
            // Project users are placed first, but only when there are any.
            if (!StringUtil.isEmpty(projectpx)) {
                pxUserBeansSort.addAll(projectpx);
            }
            for (String key : pxUserbeanMap.keySet()) {
                if (!"project".equals(key)) {
                    pxUserBeansSort.addAll(pxUserbeanMap.get(key));
                }
            }

            //参培人员排序完事，就放入  bean   中,传递到控件进行展示
            tranningListBean.setPxUserBeans(pxUserBeansSort);
        }
    }

    @Override
    public void onItemClick(View view, int position, MultiItem mData) {
        //列表项点击监听事件
    }

    /**
     * itv_qr opens the QR for the clicked batch. tv_xgfrz opens the create screen in update mode
     * with the parent record, not the clicked batch, using request code 1.
     */
    @Override
    public void onItemChildClick(View view, int i, MultiItem mData) {
        switch (view.getId()) {
            case R.id.itv_qr:
                if (mData instanceof TranningListBean) {
                    checkQr((TranningListBean) mData);
                }
                break;
            case R.id.tv_xgfrz:
                if (mData instanceof TranningListBean) {
                    ARouter.getInstance()
                            .build("/main/CreateTrainningActivity")
                            .withSerializable("tranningListBean", mTranningListBean)
                            .withSerializable("upDateAdmin", true)
                            .navigation(mActivity, 1);

                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void checkQr(TranningListBean trn) {
        UserBean userBean = BaseApp.getInstance().getUserBean();
        File parentFile = FileUtil.getBaseCacheFile();
        // The cache file name is the MD5 of training id, batch id and user id concatenated, so
        // each user gets one image per batch. It is stored under the picture folder of the base
        // cache directory.
        File qrFile = new File(parentFile, AppConfig.NAME_PIC + File.separatorChar + StringUtil.getMD5String(mTranningListBean.getTraId() + trn.getBatchId() + userBean.getUserId()));
        // A previously saved image is shown directly, without regenerating it.
        if (qrFile.exists()) {
            showDialogQr(qrFile.getAbsolutePath());
        } else {//没有生成过，现在生成
            // The QR content is a JSON object holding training id and name, batch id and level,
            // and the current user's id and name.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("traId", mTranningListBean.getTraId());
            jsonObject.addProperty("batchId", trn.getBatchId());
            jsonObject.addProperty("traLevel_dict", trn.getTraLevel_dict());
            jsonObject.addProperty("traName", mTranningListBean.getTraName());
            jsonObject.addProperty("userId", userBean.getUserId());
            jsonObject.addProperty("userName", userBean.getName());
            String content = jsonObject.toString();
            // The image is rendered and written on a computation thread, and the dialog opens on
            // the main thread once the file exists. An error is only printed, so no dialog appears
            // in that case.
            Observable.create(e -> {
                ZxingUtil.createSaveQRImage(mActivity, content, null, qrFile);
                e.onNext(new Object());
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(j -> showDialogQr(qrFile.getAbsolutePath()), Throwable::printStackTrace);
        }
    }

    /**
     * Opens a QrDialog for the image file at qrPath. Both listeners passed in are empty, so the
     * dialog only displays the image.
     */
    public void showDialogQr(String qrPath) {
        new QrDialog(mActivity, qrPath, dialog -> {

        }, (position, item) -> {

        }).show();
    }

    /**
     * Asks the server to end the whole training and shows a progress dialog until the call
     * finishes. On success it toasts, posts bus event 40 and closes this screen; on failure the
     * dialog is only dismissed.
     */
    public void httpRequestEndTraninningTask() {
        showProgressDialog();
        new EndTraninningTask(this, mTranningListBean.getTraId())
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object datas, int what, String msg) {
                        showToast("培训完成");
                        EventBusUtil.sendEvent(new BusEvent(40));
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int what, String msg) {

                    }
                });
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_trainning_detail;
    }

    /**
     * Dispatch opens the create screen with the first batch of the first page, so it needs the
     * detail query to have succeeded first. The document tab opens the study document by id alone,
     * or toasts when the record has no document id.
     */
    @OnClick({R.id.tv_dispatch, R.id.tv_finish,R.id.cct_doc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dispatch://分部管理
                if (!StringUtil.isEmpty(mTranningListBeans)) {
                    ARouter.getInstance()
                            .build("/main/CreateTrainningActivity")
                            .withSerializable("tranningListBean", mTranningListBeans.get(0))
                            .navigation(mActivity, 1);
                } else {
                    showToast("数据正在获取中，请稍后");
                }
                break;
            case R.id.tv_finish:
                httpRequestEndTraninningTask();
                break;
            case R.id.cct_doc:
                if(StringUtil.isEmpty(mTranningListBean.getDocId())){
                    showToast("该培训没有关联学习资料，请联系管理员");
                    return;
                }
                DocumentBean documentBean = new DocumentBean();
                documentBean.setDocId(mTranningListBean.getDocId());
                ARouter.getInstance()
                        .build("/main/InfoDetailActivity")
                        .withSerializable("documentBean",documentBean)
                        .navigation(mActivity,1);
                break;
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Event code 39 closes this screen; every other code is ignored.
        switch (event.getCode()){
            case 39:
                finish();
                break;
        }
    }
}
