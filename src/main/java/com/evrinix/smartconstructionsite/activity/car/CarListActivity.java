/*
 * Shows a paged list of either vehicles or devices, chosen by the "isCar" extra, optionally
 * narrowed to one driver or one company. On start it loads the user's permission labels. Those
 * labels decide whether the Add button shows and which actions the per-item menu offers; item
 * holders read them through getResList. Page loads go to one of two query tasks that tag each bean
 * with its item layout, so getMultiViewHolder can pick the holder, and advance mPage after each
 * success. Screens opened with request code 1015 trigger a full reload when they return result
 * code 1015.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CarListHolder;
import com.evrinix.smartconstructionsite.adapter.holder.DeviceListHolder;
import com.evrinix.smartconstructionsite.adapter.holder.OnResListener;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryCarListTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryDeviceListTask;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/CarListActivity")
public class CarListActivity extends BaseListActivity<MultiItem> implements OnResListener {
    /**
     * Company filter; when set it is sent with each query and the search header is dropped.
     */
    private String mCompId;
    /**
     * Permission labels from the server, excluding the two "add" labels, which only toggle the
     * title bar button.
     */
    private List<String> mResLabels = new ArrayList<>();
    /**
     * Id filters sent with each list query; nothing in this class assigns them, so they go out as
     * null.
     */
    private String mDeviceId;
    private String mCarId;
    /**
     * True lists vehicles, false lists devices; it picks the title, the query task, the item
     * layout and the permission module.
     */
    private boolean mIsCar;
    /**
     * When non-empty the screen acts as "my" list: items are flagged as the user's own, and the
     * refuel and sign-in actions become possible.
     */
    private String mDriverId;
    private SelectListDialog<String> mSelectListDialog;
    ConstraintLayout mClTvSearch;
    TextView       mTvSearch;
    IconTextView   mItvSearch;
    ConstraintLayout mClEtSearch;
    EditText         mEtSearch;
    IconTextView     mItvSearchGo;

    @Override
    protected void initExtras(Intent intent) {
        mIsCar = intent.getBooleanExtra("isCar", false);
        mDriverId = intent.getStringExtra("driverId");
        mCompId = intent.getStringExtra("compId");
    }

    @Override
    protected void initViews() {
        String title = mIsCar ? "车辆" : "设备";
        if (!StringUtil.isEmpty(mDriverId)) {
            mTitleBar.setTitle("我的" + title);
        } else {
            mTitleBar.setTitle(title + "管理");
        }
        mTitleBar.setLeft(view -> onBackPressed());
        mTitleBar.setRight("添加", view -> add());
        // Add stays hidden until the permission response contains an add label.
        mTitleBar.setRightVisible(false);
        httpRequestGetOwnerResTask();
    }

    /**
     * Opens the edit screen in create mode with request code 1015, so a matching result reloads
     * the list.
     */
    private void add() {
        ARouter.getInstance()
                .build("/main/CarEditActivity")
                .withSerializable("isCar", mIsCar)
                .navigation(mActivity, 1015);
    }

    @Override
    public void initLoading() {
        super.initLoading();
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_car_list);
        adapter.addItemTypeLayouts(R.layout.item_device_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener listener) {
        switch (viewType) {
            case R.layout.item_car_list:
                holder = new CarListHolder(mActivity, view, listener);
                ((CarListHolder) holder).setOnResListener(this);
                break;
            case R.layout.item_device_list:
                holder = new DeviceListHolder(mActivity, view, listener);
                ((DeviceListHolder) holder).setOnResListener(this);
                break;
        }
        return holder;
    }

    @Override
    public List<String> getResList() {
        return mResLabels;
    }

    @Override
    protected View getHeader() {
        View view = LayoutInflater.from(mActivity).inflate(
                R.layout.header_search, mCommonRecyclerView, false);
        mClTvSearch = view.findViewById(R.id.cl_tv_search);
        mTvSearch = view.findViewById(R.id.tv_search);
        mItvSearch = view.findViewById(R.id.itv_search);
        mClEtSearch = view.findViewById(R.id.cl_et_search);
        mEtSearch = view.findViewById(R.id.et_search);
        mItvSearchGo = view.findViewById(R.id.itv_search_go);
        mClTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens user search with request code 1, which onActivityResult ignores.
                ARouter.getInstance().build("/main/UserSearchActivity")
                        .navigation(mActivity, 1);
            }
        });
        if(!StringUtil.isEmpty(mCompId)){
            return null;
        }
        return view;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        if (mIsCar) {
            httpRequestQueryCarListTask(refreshType);
        } else {
            httpRequestQueryDeviceListTask(refreshType);
        }
    }

    public void httpRequestQueryCarListTask(final CommonRecyclerView.RefreshType refreshType) {
        QueryCarListTask task = new QueryCarListTask(this, mCarId, mDriverId, mCompId, mPage);
        task.doPostMapObservable(new ArrayCallBack<CarBean>() {
            @Override
            protected void onSuccess(List<CarBean> data, int status, int totalCount, String msg) {
                // Tagging each bean with the car layout makes getMultiViewHolder build a
                // CarListHolder for it; setMy is true only when a driver id was passed.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setItemType(R.layout.item_car_list);
                    data.get(i).setMy(!StringUtil.isEmpty(mDriverId));
                }
                // refreshDatas gets the refresh type, which tells it whether to replace the list
                // or extend it; mPage is then incremented so the next load asks for the following
                // page.
                mCommonRecyclerView.refreshDatas(data, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    public void httpRequestQueryDeviceListTask(final CommonRecyclerView.RefreshType refreshType) {
        QueryDeviceListTask task = new QueryDeviceListTask(this, mDeviceId, mDriverId, mCompId, mPage);
        task.doPostMapObservable(new ArrayCallBack<DeviceBean>() {
            @Override
            protected void onSuccess(List<DeviceBean> data, int status, int totalCount, String msg) {

                // Same tagging as the car query, but with the device layout, so DeviceListHolder
                // renders these items.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setItemType(R.layout.item_device_list);
                    data.get(i).setMy(!StringUtil.isEmpty(mDriverId));
                }

                mCommonRecyclerView.refreshDatas(data, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, MultiItem item) {
        if (item instanceof CarBean) {
            ARouter.getInstance().build("/main/EquipmentManagerActivity")
                    .withSerializable("carBean", (CarBean) item)
                    .withSerializable("isCar", mIsCar)
                    .navigation(mActivity, 1015);
        }
        if (item instanceof DeviceBean) {
            ARouter.getInstance().build("/main/EquipmentManagerActivity")
                    .withSerializable("deviceBean", (DeviceBean) item)
                    .withSerializable("isCar", mIsCar)
                    .navigation(mActivity, 1015);
        }
    }

    @Override
    public void onItemChildClick(View v, int position, MultiItem item) {
        switch (v.getId()) {
            case R.id.itv_more:
                showListDialog(item);
                break;
        }
    }

    /**
     * 页面跳转
     */
    private void goToActivity(MultiItem bean, String routeUrl, int requestCode) {
        if (bean instanceof CarBean) {
            ARouter.getInstance().build(routeUrl)
                    .withSerializable("isCar", mIsCar)
                    .withSerializable("carBean", (CarBean) bean)
                    .navigation(mActivity, requestCode);
        }
        if (bean instanceof DeviceBean) {
            ARouter.getInstance().build(routeUrl)
                    .withSerializable("isCar", mIsCar)
                    .withSerializable("deviceBean", (DeviceBean) bean)
                    .navigation(mActivity, requestCode);
        }
    }


    /**
     * 显示列表对话框
     */
    public void showListDialog(final MultiItem multiItem) {

        // Menu options depend on the loaded labels, checking vehicle and device labels alike.
        // Example: with a driver id and labels [clgl_edit, clgl_sign] the menu is ["编辑", "打卡"].
        // Without a driver id only "编辑" can appear. With no matching labels the dialog still opens
        // with an empty list.
        List<String> mDatas = new ArrayList<>();
        if (mResLabels.contains("clgl_edit") || mResLabels.contains("sbgl_edit")) {
            mDatas.add("编辑");
        }
        if (!StringUtil.isEmpty(mDriverId)) {
            if (mResLabels.contains("clgl_jiayou") || mResLabels.contains("sbgl_jiayou")) {
                mDatas.add("加油");
            }
            if (mResLabels.contains("clgl_sign") || mResLabels.contains("sbgl_sign")) {
                mDatas.add("打卡");
            }
        }
        // The dialog is stored in a field so the click callback can dismiss it after it routes the
        // chosen option.
        mSelectListDialog = new SelectListDialog<>(mActivity, holder -> {
        }, new OnItemSimpleAdapterClickListener<String>() {
            @Override
            public void onItemClick(View v, int position, String item) {
                if ("编辑".equals(item)) {
                    // Edit uses 1015 so saving reloads the list; refuel and sign-in use 1, whose
                    // results do not trigger a reload.
                    goToActivity(multiItem, "/main/CarEditActivity", 1015);
                }
                if ("加油".equals(item)) {
                    goToActivity(multiItem, "/main/CarFuelSignActivity", 1);
                }
                if ("打卡".equals(item)) {
                    goToActivity(multiItem, "/main/CarLocationRecordActivity", 1);
                }
                mSelectListDialog.dismiss();
            }
        });
        mSelectListDialog.showDialog(mDatas, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1015 &&
                resultCode == 1015) {
            mCommonRecyclerView.firstReFreshing();
        }
    }

    /**
     * 获取权限
     */
    public void httpRequestGetOwnerResTask() {
        // The permission module follows mIsCar, so vehicle and device screens get separate label
        // sets.
        ModelLable modelLable = mIsCar ? ModelLable.android_clgl : ModelLable.android_sbgl;
        GetOwnerResTask task = new GetOwnerResTask(this, modelLable);
        task.doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> data, int status, int totalCount, String msg) {
                // An add label only makes the Add button visible and is not stored. Every other
                // label is appended without a duplicate check, so calling this more than once
                // would repeat labels.
                for (int i = 0; i < data.size(); i++) {
                    if ("clgl_add".equals(data.get(i).getResLabel())) {
                        mTitleBar.setRightVisible(true);
                    } else if ("sbgl_add".equals(data.get(i).getResLabel())) {
                        mTitleBar.setRightVisible(true);
                    } else {
                        mResLabels.add(data.get(i).getResLabel());
                    }
                }
                // Rebinds the visible rows so holders that read getResList pick up the labels that
                // just arrived.
                mCommonRecyclerView.notifyDataSetChanged();
            }

            @Override
            protected void onFail(int errorCode, String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
