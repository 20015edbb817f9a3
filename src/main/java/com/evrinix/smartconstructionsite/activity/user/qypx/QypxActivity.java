/*
 * Shows training records in a list built on the base list activity, using one item layout and its
 * holder. A refresh waits one second and then loads a single new bean flagged as editable, with no
 * network call. Tapping a flagged item opens the edit screen with request code 1, passing the user
 * and the training label.
 */
package com.evrinix.smartconstructionsite.activity.user.qypx;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.QypxHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.QypxBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/main/QypxActivity")
public class QypxActivity extends BaseListActivity<QypxBean> {
    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<QypxBean> adapter) {
        // The layout id doubles as the item type, and beans set the same id through setItemType.
        adapter.addItemTypeLayouts(R.layout.item_qypx);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View inflate, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // viewType is the layout id registered above; any other type gets the base holder back
        // unchanged.
        if (viewType == R.layout.item_qypx) {
            return new QypxHolder(mActivity, inflate, onItemAdapterClickListener);
        }
        return holder;
    }

    @Override
    public void onItemChildClick(View view, int position, QypxBean data) {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // The timer emits once after one second, and results are observed on the main thread
        // because the recycler view is updated in the callback.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        QypxBean bean = new QypxBean();
                        bean.setItemType(R.layout.item_qypx);
                        // The edit flag marks this bean as the entry that opens a blank edit form
                        // rather than a stored record.
                        bean.setEdit(true);
                        mCommonRecyclerView.onRefreshComplete();
                        mCommonRecyclerView.refreshData(bean, true);
                    }
                });


    }

    @Override
    public void onItemClick(View view, int position, QypxBean data) {
        // Only flagged items navigate; no "jingLiBean" extra is sent, so the edit screen starts
        // blank and its save inserts a new record.
        if (data.isEdit()){
            ARouter.getInstance().build("/main/QypxEditActivity")
                    .withSerializable("userBean", getIntent().getSerializableExtra("userBean"))
                    .withSerializable("sysLabel", SysLabel.usersQypx)
                    .navigation(mActivity, 1);
        }
    }
}
