/*
 * Shows a paged list of one company's devices, filtered by a device type code chosen from the type
 * argument. initExtras reads back the arguments that newInstance packs. Each refresh or load-more
 * calls httpRequest, which posts the query with the current page, keeps only beans that have a
 * device id, passes them to the shared recycler view and advances mPage. Tapping an item opens the
 * equipment screen, and the row's more view opens a menu that leads to the edit screen; both pass
 * the device with an isCar flag of false and request code 1015.
 */
package com.evrinix.smartconstructionsite.fragment.device;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DeviceListHolder;
import com.evrinix.smartconstructionsite.base.BaseListFragment;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.http.task.device.QueryDeviceByDeviceTypeTask;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceStateFragment extends BaseListFragment<MultiItem> {
    private String mCompId;
    /**
     * Defaults to true when the argument is absent; addItemTypeLayouts registers the device row
     * holder only when this is false.
     */
    private boolean mIsCar;
    /**
     * Selects the device type code in httpRequestQueryDeviceByDeviceTypeTask: 0 to 3 each pick a
     * code, and any other value keeps the type 0 code.
     */
    public int mType = 0;
    /**
     * Kept so the menu's click callback can dismiss the dialog it belongs to; a new dialog
     * replaces it each time the menu opens.
     */
    private SelectListDialog mSelectListDialog;

    /**
     * Packs the three values under the keys initExtras reads, so the keys here and there must
     * match.
     */
    public static DeviceStateFragment newInstance(boolean isCar, String compId, int type) {
        Bundle args = new Bundle();
        args.putBoolean("isCar", isCar);
        args.putString("compId", compId);
        args.putInt("type", type);
        DeviceStateFragment fragment = new DeviceStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtras(Bundle bundle) {
        mIsCar = bundle.getBoolean("isCar", true);
        mType = bundle.getInt("type", 0);
        mCompId = bundle.getString("compId");
    }

    @Override
    public View createView(View rootView) {
        return null;
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initViews() {
        // The list has no title of its own, so the base fragment's title bar is hidden.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // When mIsCar is true, no item type is registered here.
        if (!mIsCar) {
            adapter.addItemTypeClasses(DeviceListHolder.class);
        }
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType, OnItemAdapterClickListener listener) {
        return null;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // The refresh type passes through so the callback applies the result with the same refresh
        // type.
        httpRequestQueryDeviceByDeviceTypeTask(refreshType);
    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        // Only DeviceBean items navigate, and the result comes back to the host activity under
        // request code 1015.
        if (multiItem instanceof DeviceBean) {
            ARouter.getInstance().build("/main/EquipmentManagerActivity").withSerializable("deviceBean", ((DeviceBean) multiItem)).withSerializable("isCar", false).navigation(mActivity, 1015);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem t) {
        int id = view.getId();
        // Only the row's more view reacts; other child clicks are ignored.
        if (id == R.id.tv_more) {
            showListDialog(t);
        }
    }

    public void showListDialog(MultiItem multiItem) {
        // The menu holds a single entry, the edit label.
        List<String> stringList = new ArrayList<>();
        stringList.add("编辑");
        // The first callback receives the dialog holder and does nothing with it.
        mSelectListDialog = new SelectListDialog(mActivity, holder -> {

        }, new OnItemSimpleAdapterClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String name) {
                if ("编辑".equals(name)) {
                    goToActivity(multiItem, "/main/CarEditActivity", 1015);
                }
                if ("加油".equals(name)) {
                    goToActivity(multiItem, "/main/CarFuelSignActivity", 1);

                }

                if ("打卡".equals(name)) {
                    goToActivity(multiItem, "/main/CarLocationRecordActivity", 1);

                }
                // The dialog is dismissed after any choice, whether or not a label matched.
                mSelectListDialog.dismiss();
            }
        });
        mSelectListDialog.showDialog(stringList, null);
    }

    private void goToActivity(MultiItem multiItem, String activityName, int requestCode) {
        // Items that are not DeviceBean are ignored, so no screen opens for them.
        if (multiItem instanceof DeviceBean) {
            ARouter.getInstance().build(activityName).withSerializable("isCar", false).withSerializable("deviceBean", (DeviceBean) multiItem).navigation(mActivity, requestCode);
        }
    }

    /**
     * 设备列表
     */
    public void httpRequestQueryDeviceByDeviceTypeTask(final CommonRecyclerView.RefreshType refreshType) {
        // Starts as the type 0 code, so an mType outside 0 to 3 still queries that type.
        String deviceType = "tzsb";
        switch (mType) {
            case 0:
                deviceType = "tzsb";
                break;
            case 1:
                deviceType = "ftzsb";
                break;
            case 2:
                deviceType = "syz";
                break;
            case 3:
                deviceType = "ktc";
                break;
        }
        // mPage is the base list's page counter; it is sent with the query and incremented only in
        // the success callback.
        QueryDeviceByDeviceTypeTask mTask = new QueryDeviceByDeviceTypeTask(this,
                deviceType, mCompId, mPage);
        mTask.doPostMapObservable(new ArrayCallBack<DeviceBean>() {
            @Override
            protected void onSuccess(List<DeviceBean> deviceBeans, int i, int i1, String message) {
                List<MultiItem> multiItemList = new ArrayList<>();
                // Every bean gets the device row layout as its item type before filtering, and
                // beans with an empty device id are dropped, so a page of 10 beans with 2 missing
                // ids shows 8 rows.
                for (int j = 0; j < deviceBeans.size(); j++) {
                    DeviceBean deviceBean = deviceBeans.get(j);
                    deviceBean.setItemType(R.layout.item_device_list);
                    if (!StringUtil.isEmpty(deviceBean.getDeviceId())) {
                        multiItemList.add(deviceBean);
                    }
                }
                mCommonRecyclerView.refreshDatas(multiItemList, refreshType);
                // Advances even when the filtered list is empty, so the next request asks for the
                // following page.
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Ends the recycler view's refresh state for this request.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int i, String message) {
                // On failure the server message is shown, and mPage is not advanced.
                showToast(message);
            }
        });
    }
}
