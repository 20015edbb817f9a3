/*
 * Shows a refreshable list of ZgzsBean items on BaseListActivity, with item_zgzs as the only
 * layout, rendered by ZgzsHolder. A refresh waits one second and then puts a single item marked
 * editable into the list. Tapping an editable item opens ZgzsEditActivity for a result with
 * request code 1, passing on this screen's userBean extra and SysLabel.usersZgzs. No header view
 * is supplied.
 */
package com.evrinix.smartconstructionsite.activity.user.zgzs;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ZgzsHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.ZgzsBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/main/ZgzsActivity")
public class ZgzsActivity extends BaseListActivity<ZgzsBean> {

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<ZgzsBean> adapter) {
        // This is the only registered layout, so getMultiViewHolder needs just one case.
        adapter.addItemTypeLayouts(R.layout.item_zgzs);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int layoutId, OnItemAdapterClickListener onItemAdapterClickListener) {
        switch (layoutId) {
            case R.layout.item_zgzs:
                // The holder gets the base class's click listener, so item taps come back to
                // onItemClick.
                return new ZgzsHolder(mActivity, itemView, onItemAdapterClickListener);
        }
        // Any other layout id falls back to the holder the base class passed in.
        return holder;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // timer emits a single 0L after one second on a background scheduler, so observeOn moves
        // the list update to the main thread. pageIndex therefore always receives that tick value.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long pageIndex) throws Exception {
                ZgzsBean data = new ZgzsBean();
                // The item type has to equal the registered layout id, or getMultiViewHolder would
                // not build a ZgzsHolder for it.
                data.setItemType(R.layout.item_zgzs);
                data.setEdit(true);
                mCommonRecyclerView.onRefreshComplete();
                mCommonRecyclerView.refreshData(data, true);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, ZgzsBean item) {
        // Items that are not marked editable ignore taps.
        if (item.isEdit()) {
            // ZgzsEditActivity sets result code 10001 after a successful save, and it comes back
            // under request code 1.
            ARouter.getInstance().build("/main/ZgzsEditActivity")
                    .withSerializable("userBean", getIntent().getSerializableExtra("userBean"))
                    .withSerializable("sysLabel", SysLabel.usersZgzs)
                    .navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View v, int position, ZgzsBean item) {

    }
}
