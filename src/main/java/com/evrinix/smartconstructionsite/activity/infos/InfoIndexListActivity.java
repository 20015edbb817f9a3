/*
 * Lists the document categories of the data library and opens the document list for the category
 * the user taps. Setting up the views starts a one-off request for the user's resource labels,
 * which fills mResLabel in the background. Each list load fetches the category dictionary and tags
 * every entry with the item_dict layout, so the adapter builds a DictHolder for it. A tap passes
 * the category, the select flag and the labels gathered so far to InfoListActivity. In select mode
 * this screen closes itself when event 38 arrives.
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
import com.evrinix.smartconstructionsite.adapter.holder.DictHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.dict.QueryDictTask;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/InfoIndexListActivity")
public class InfoIndexListActivity extends BaseListActivity<MultiItem> {

    private boolean mSelect;
    private List<String> mResLabel = new ArrayList<>();

    @Override
    protected void initExtras(Intent intent) {
        // True when the screen is opened to pick a document rather than browse; it defaults to
        // false when the extra is absent, and is passed on unchanged to the list screen.
        mSelect = intent.getBooleanExtra("select", false);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("资料库").setLeft(v -> onBackPressed())
                .setRight(getResources().getText(R.string.ic_jia), v -> add());
        // Runs once per view setup; its result is not used by the category list itself, only by
        // the labels handed on when a category is opened.
        httpRequestGetOwnerResTask();
    }

    private void add() {
        ARouter.getInstance().build("/main/InfoAddActivity").navigation(mActivity, 1);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_dict);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View convertView, int type, OnItemAdapterClickListener adapterClickListener) {
        // Only item_dict is registered, so every row here gets a DictHolder; for any other type
        // the incoming holder is returned as is.
        if (type == R.layout.item_dict) {
            viewHolder = new DictHolder(mActivity, convertView, adapterClickListener);
        }
        return viewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {
        httpRequestQueryDictItemListTask(type);
    }

    @Override
    public void onItemClick(View itemView, int index, MultiItem multiItem) {
        if (multiItem instanceof DictBean) {
            // mResLabel holds only the labels that have arrived by the time of the tap, so a tap
            // before the label request finishes passes an empty or partial list.
            ARouter.getInstance().build("/main/InfoListActivity").withSerializable("dictBean", (DictBean) multiItem)
                    .withSerializable("select", mSelect).withSerializable("res", (ArrayList) mResLabel).navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View itemView, int index, MultiItem multiItem) {

    }

    @Override
    protected void receiveEvent(BusEvent busEvent) {
        // Code 38 is the event InfoListActivity sends when a document is picked in select mode, so
        // this screen closes along with it.
        if (busEvent.getCode() == 38) {
            finish();
        }
    }

    public void httpRequestQueryDictItemListTask(final CommonRecyclerView.RefreshType refreshType) {
        new QueryDictTask(this, DictLabel.doc_type)
                .doPostMapObservable(new ArrayCallBack<DictBean>() {

                    @Override
                    protected void onSuccess(List<DictBean> data, int total, int totalPage, String msg) {
                        // The item type set here is the layout id that getMultiViewHolder checks
                        // before it builds a DictHolder.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setItemType(R.layout.item_dict);
                        }
                        mCommonRecyclerView.refreshDatas(data, refreshType);
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int failCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.android_zlk_zlklb).doPostMapObservable(new ArrayCallBack<OwnRes>() {

            @Override
            protected void onSuccess(List<OwnRes> data, int total, int totalPageCount, String msg) {
                for (int i = 0; i < data.size(); i++) {
                    // Each returned entry adds its label string; a failure is ignored and leaves
                    // mResLabel unchanged.
                    mResLabel.add(data.get(i).getResLabel());
                }
            }

            @Override
            protected void onFail(int failCode, String failMsg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
