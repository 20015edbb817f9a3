/*
 * Lists the dictionary entries of type zt_type as rows and lets the user open one or add a new
 * entry. During setup it also fetches the user's owned resource labels into mResLabel. That list
 * is passed, together with the select flag from the intent, to the list screen opened for a tapped
 * entry. The add and list screens are both started with request code 1, and a bus event with code
 * 38 closes this screen.
 */
package com.evrinix.smartconstructionsite.activity.infos;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ZtListHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.dict.QueryDictTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 四节一环保
 */
@Route(path = "/main/ZtIndexListActivity")
public class ZtIndexListActivity extends BaseListActivity<MultiItem> {
    /**
     * Read from the "select" extra, false when absent, and only forwarded to the opened list
     * screen.
     */
    private boolean mSelect;
    /**
     * Filled by the owned-resource response. A tap before that response arrives forwards whatever
     * has been collected so far, possibly nothing.
     */
    private ArrayList<String> mResLabel = new ArrayList<>();
    @Override
    protected void initExtras(Intent intent) {
        mSelect = intent.getBooleanExtra("select",false);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("四节一环保")
                .setLeft(textView -> onBackPressed())
                .setRight(getResources().getText(R.string.ic_jia),textView -> add());
        // The resource request is sent once here rather than on each refresh, so pulls to refresh
        // do not add labels again.
        httpRequestGetOwnerResTask();
    }

    private void add(){
        ARouter.getInstance()
                .build("/main/ZtAddActivity")
                .navigation(mActivity,1);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> mAdapter) {
        mAdapter.addItemTypeLayouts(R.layout.item_zt_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        if (viewType == R.layout.item_zt_list) {
            holder = new ZtListHolder(mActivity, view, onItemAdapterClickListener);
        }
        return holder;
    }

    @Override
    protected View getHeader() {
        // Null means the list has no header row.
        return null;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // The refresh type only reaches refreshDatas; the request itself does not depend on it.
        httpRequestQueryDictItemListTask(refreshType);
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        if (item instanceof DictBean) {
            DictBean dictBean = (DictBean) item;
            ARouter.getInstance()
                    .build("/main/ZtListActivity")
                    .withSerializable("dictBean", dictBean)
                    .withSerializable("select", mSelect)
                    .withSerializable("res", mResLabel)
                    .navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {

    }

    @Override
    protected void receiveEvent(BusEvent event) {
        int code = event.getCode();
        // Code 38 from the event bus finishes this screen.
        if (code == 38) {
            finish();
        }
    }

    public void httpRequestQueryDictItemListTask(final CommonRecyclerView.RefreshType type) {
        QueryDictTask task = new QueryDictTask(this, DictLabel.zt_type);
        task.doPostMapObservable(new ArrayCallBack<DictBean>() {
            @Override
            protected void onSuccess(List<DictBean> data, int count, int countOfPage, String msg) {
                // Each entry is tagged with the only registered row layout, so getMultiViewHolder
                // builds a ZtListHolder for it.
                for (int i = 0; i < data.size(); i++) {
                    DictBean bean = data.get(i);
                    bean.setItemType(R.layout.item_zt_list);
                }
                mCommonRecyclerView.refreshDatas(data, type);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int errorType, String error) {
                showToast(error);
            }
        });
    }

    /**
     * 获取拥有的资源标识
     */
    public void httpRequestGetOwnerResTask() {
        GetOwnerResTask task = new GetOwnerResTask(this, ModelLable.android_zlk_zlklb);
        task.doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(List<OwnRes> data, int count, int countOfPage, String msg) {
                // Labels are appended rather than replaced, so each response adds to the list.
                for (int i = 0; i < data.size(); i++) {
                    OwnRes res =  data.get(i);
                    mResLabel.add(res.getResLabel());
                }
            }

            @Override
            protected void onFail(int errorType, String error) {

            }
        });
    }
}
