/*
 * Shows a paged list of training records fetched from QueryJoinTrainningListTask, each drawn by
 * TrainningListHolder, and opens a chart screen for the tapped record. The base list class calls
 * httpRequest with a refresh type. The success callback builds a display time for every record,
 * hands the list to the recycler view and advances mPage, so the next request asks for the
 * following page. The route path lets other screens open this one through ARouter.
 */
package com.evrinix.smartconstructionsite.activity.jckh;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.TrainningListHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryJoinTrainningListTask;

import java.util.List;

@Route(path = "/main/JckhListActivity")
public class JckhListActivity extends BaseListActivity<MultiItem> {
    @Override
    protected void initViews() {
        mTitleBar.setLeft(view -> {
            onBackPressed();
        }).setTitle("考核批次列表");
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> recyclerViewAdapter) {
        // Only one layout is registered, and its resource id also serves as the item type that
        // getMultiViewHolder and onSuccess match on.
        recyclerViewAdapter.addItemTypeLayouts(R.layout.item_trainning_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseMultiViewHolder, View view, int itemType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // Any other item type falls through and returns the holder that was passed in, unchanged.
        if (itemType == R.layout.item_trainning_list) {
            baseMultiViewHolder = new TrainningListHolder(mActivity, view, onItemAdapterClickListener);
        }
        return baseMultiViewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryJoinTrainningListTask(refreshType);
    }


    public void httpRequestQueryJoinTrainningListTask(CommonRecyclerView.RefreshType refreshType) {
        new QueryJoinTrainningListTask(this, mPage).doPostMapObservable(new ArrayCallBack<TranningListBean>() {
            @Override
            protected void onSuccess(List<TranningListBean> list, int i, int i1, String s) {
                // Two times count as the same day when their transferDateStringNyr results are
                // equal. A same-day range shows the start string, a dash, and the end time
                // reformatted by transferDateStringSfm. Any other range joins the two full strings
                // with a spaced dash.
                for (int j = 0; j < list.size(); j++) {
                    TranningListBean listBean = list.get(j);
                    // Tagging each bean with the layout id is what makes getMultiViewHolder choose
                    // TrainningListHolder for it.
                    listBean.setItemType(R.layout.item_trainning_list);
                    String startTime = listBean.getTraStartTime();
                    String endTime = listBean.getTraEndTime();
                    if (DateUtil.transferDateStringNyr(startTime).equals(DateUtil.transferDateStringNyr(endTime))) {
                        listBean.setShowTime(startTime + "-" + DateUtil.transferDateStringSfm(endTime));
                    } else {
                        listBean.setShowTime(startTime + " - " + endTime);
                    }
                }
                mCommonRecyclerView.refreshDatas(list, refreshType);
                // The page counter advances only after a successful load, so a failed request asks
                // for the same page again next time.
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Stops the recycler view's refresh indicator once the request ends.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int i, String s) {
                showToast(s);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        if (item instanceof TranningListBean) {
            // The whole bean goes along as a Serializable extra, and request code 1 lets the chart
            // screen return a result to this activity.
            ARouter.getInstance().build("/main/WorkerJckhChartActivity").withSerializable("tranningListBean", ((TranningListBean) item)).navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {

    }
}
