/*
 * A routed list screen for a device rule that is passed in through the "deviceRuleBean" extra. It
 * sets a back-enabled title and registers a single item layout, item_car_list, which is drawn by
 * CarListHolder. No header is supplied. initAdapter, the two click callbacks and httpRequest have
 * empty bodies.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CarListHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;

@Route(path = "/main/DeviceRuleDevicesActivity")
public class DeviceRuleDevicesActivity extends BaseListActivity<MultiItem> {

    private DeviceRuleBean mDeviceRuleBean;

    @Override
    protected void initExtras(Intent intent) {
        // The key must match the one the launching screen used. The value is null if the extra is
        // absent, and the cast throws if it holds another type.
        mDeviceRuleBean = (DeviceRuleBean) intent.getSerializableExtra("deviceRuleBean");
    }

    @Override
    protected void initViews() {
        // The left title-bar button behaves like the system back key.
        mTitleBar.setTitle("设备列表").setLeft(v -> onBackPressed());
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_car_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View itemView, int layoutId, OnItemAdapterClickListener adapterListener) {
        // Only item_car_list gets a CarListHolder; any other layout id falls back to the holder
        // passed in.
        if (layoutId == R.layout.item_car_list) {
            return new CarListHolder(mActivity, itemView, adapterListener);
        } else {
            return baseViewHolder;
        }
    }

    @Override
    public void onItemClick(View view, int position, MultiItem data) {

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem data) {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {

    }

    @Override
    protected View getHeader() {
        // Returns null, so no header view is supplied to the base list.
        return null;
    }

}
