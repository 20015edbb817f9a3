/*
 * Drives a clock-in screen for either a vehicle or a device, chosen by the isCar extra, through
 * the points of one trip: start, then destination (vehicles only), then end. Each day's records
 * come from the server a page at a time, and a local "sign" bean is put at the top of the list
 * when the chosen day is today. The sign bean's start, destination and end latitudes work as a
 * state machine: a latitude of 0 means that point has not been punched yet, and the first zero
 * decides what the next punch does. A successful punch updates the sign bean, reloads the list and
 * stores the current position in the local database, typed 2 for vehicles and 3 for devices;
 * vehicle points are then zipped and uploaded. Tapping a history row fetches or reuses its cached
 * track file and opens a map screen. Most flows read the shared AppConfig.currentLocation, so it
 * must be non-null before a punch dialog or navigation opens.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.dalvato.library.amap.Location;
import com.dalvato.library.amap.OnAddressSearchListener;
import com.dalvato.library.amap.OnLocationListener;
import com.dalvato.library.db.DbException;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.db.sqlite.Selector;
import com.dalvato.library.http.DownloadUtil;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.Zip4jUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.activity.amap.DeviceRecordHelper;
import com.evrinix.smartconstructionsite.adapter.holder.CarLocationRecordHolder;
import com.evrinix.smartconstructionsite.adapter.holder.CarRecordHolder;
import com.evrinix.smartconstructionsite.adapter.holder.DeviceLocationRecordHolder;
import com.evrinix.smartconstructionsite.adapter.holder.DeviceRecordHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.bean.CarRecordBean;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.bean.DeviceRecordBean;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.device.CreateCarRecordTask;
import com.evrinix.smartconstructionsite.http.task.device.CreateDeviceRecordTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryCarRecordListTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryDeviceRuleInfoListTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryDevideRecordListTask;
import com.evrinix.smartconstructionsite.http.task.device.UpdateCarMddRecordTask;
import com.evrinix.smartconstructionsite.http.task.device.UpdateCarZdRecordTask;
import com.evrinix.smartconstructionsite.http.task.device.UpdateDeviceZdRecordTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.CarZdSigntDialog;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogNameClickListener;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogZdSignClickListener;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/main/CarLocationRecordActivity")
public class CarLocationRecordActivity extends BaseListActivity<MultiItem> {
    @BindView(R.id.view_daka)
    View mViewDaka;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.itv_rili)
    IconTextView mItvRili;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.view_top)
    ConstraintLayout mViewTop;

    /**
     * Logged-in user, read in initViews; its name and avatar fill the header, and its ids are used
     * to spot the user's own open record and to set the driver on a fresh sign bean.
     */
    private UserBean mUserBean;
    /**
     * Only one of mCarBean and mDeviceBean is expected for a given mIsCar value; code paths read
     * the one that matches the mode.
     */
    private CarBean mCarBean;
    private DeviceBean mDeviceBean;

    private boolean mIsCar;  //true:车辆打卡，false:设备打卡
    /**
     * Day being viewed; it is moved by the date picker and keeps its time of day.
     */
    private Calendar mCalendar;
    /**
     * Day in convertDateNyr form; it is sent with every list query, and it is compared with
     * today's formatted date to decide whether the sign row is shown.
     */
    private String mTime;
    private boolean mIsSaveFile;
    /**
     * Navigation target delivered by bus event 35; once it is non-null, the vehicle navigation
     * prompt offers to resume toward it instead of searching for a new target.
     */
    private LatLng mEndLatLng;
    /**
     * Start point of the last navigation; it is set from a successful punch, or filled lazily from
     * the current fix when resuming without one.
     */
    private Location mStartCurrentLocation;
    /**
     * Device rules fetched on each pull-refresh and also handed to the DeviceRecordHelper
     * singleton.
     */
    private List<DeviceRuleBean> mDeviceRuleBeans;


    /**
     * Synthetic row for the vehicle's open trip. QdLatitude, MddLatitude and ZdLatitude of 0 mean
     * start, destination and end are still unpunched, and showDkDialog picks its stage from the
     * first zero.
     */
    private CarRecordBean mSignCarRecordBean;
    /**
     * Device counterpart of mSignCarRecordBean; only the start and end latitudes drive its stages.
     */
    private DeviceRecordBean mSignDeviceRecordBean;

    @Override
    protected void initExtras(Intent intent) {
        // An extra that was not passed gives null, and isCar defaults to false, so a caller that
        // omits it gets device mode.
        mCarBean = (CarBean) intent.getSerializableExtra("carBean");
        mDeviceBean = (DeviceBean) intent.getSerializableExtra("deviceBean");
        mIsCar = intent.getBooleanExtra("isCar", false);
    }

    @Override
    protected void initViews() {
        String prefix = mIsCar ? "车辆" : "设备";
        mTitleBar.setTitle(prefix + "打卡").setLeft(v -> onBackPressed());
        mUserBean = BaseApp.getInstance().getUserBean();
        GlideAppUtil.loadPrivateUrl(mIvHeader, mUserBean.getTxUrl(), R.drawable.default_header, true);
        mTvName.setText(mUserBean.getName());
        // Dereferences whichever bean matches the mode, so the matching extra must have been
        // supplied or this line throws.
        mTvGroupName.setText("负责人:" + (mIsCar ? mCarBean.getFzr() : mDeviceBean.getFzr()));

        mCalendar = Calendar.getInstance();
        // Starting at today's date makes the sign row appear on the first load.
        mTime = DateUtil.convertDateNyr(mCalendar.getTimeInMillis());
        mTvTime.setText(mTime);

        // In device mode the record button opens the device map rather than vehicle navigation.
        if (!mIsCar) {
            mTvRecord.setText("地图");
        }

        // Both sign beans are built whatever the mode, each with a fresh UUID as a placeholder
        // record id; a start punch replaces the id with the one the server returns. The item type
        // doubles as the layout the adapter inflates.
        mSignCarRecordBean = new CarRecordBean();
        mSignCarRecordBean.setRecordId(StringUtil.getUUid());
        mSignCarRecordBean.setItemType(R.layout.item_car_sign);

        mSignDeviceRecordBean = new DeviceRecordBean();
        mSignDeviceRecordBean.setRecordId(StringUtil.getUUid());
        mSignDeviceRecordBean.setItemType(R.layout.item_device_sign);
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_car_location_record;
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // The layout ids registered here are the same values that getMultiViewHolder switches on
        // as view types.
        adapter.addItemTypeLayouts(R.layout.item_car_sign);
        adapter.addItemTypeLayouts(R.layout.item_device_sign);
        adapter.addItemTypeLayouts(R.layout.item_car_record);
        adapter.addItemTypeLayouts(R.layout.item_device_record);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // The view type is a layout id; any type not listed falls through and returns the holder
        // passed in unchanged.
        switch (viewType) {
            case R.layout.item_car_sign:
                viewHolder = new CarLocationRecordHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_device_sign:
                viewHolder = new DeviceLocationRecordHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_car_record:
                viewHolder = new CarRecordHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_device_record:
                viewHolder = new DeviceRecordHolder(mActivity, view, onItemAdapterClickListener);
                break;
        }
        return viewHolder;
    }

    @OnClick({R.id.tv_record, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_record:
                // Without a cached fix, a new location is requested and the action runs only once
                // the callback fires; with a fix, it runs at once.
                if (AppConfig.currentLocation == null) {
                    BaseApp.getInstance().getSignLocation(new OnLocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            recordClick(location);
                        }
                    });
                } else {
                    recordClick(AppConfig.currentLocation);
                }
                break;
            case R.id.tv_time:
                showDateDialog();
                break;
        }
    }

    /**
     * Vehicles go to the navigation prompt. A device with no start punched opens the punch dialog;
     * otherwise the device map opens with request code 1, carrying the sign bean and device bean.
     */
    private void recordClick(Location location) {
        if (mIsCar) {
            showNaviDialog();
        } else {
            if (mSignDeviceRecordBean.getQdLatitude() == 0) {
                showDkDeviceDialog();
            } else {
                ARouter.getInstance().build("/main/DeviceMapActivity")
                        .withSerializable("deviceRecordBean", mSignDeviceRecordBean)
                        .withSerializable("deviceBean", mDeviceBean)
                        .navigation(mActivity, 1);
            }
        }
    }

    private void showDateDialog() {
        // Picking a date resets the day and reloads the list; a day other than today then loads
        // without the sign row, so nothing can be punched from it.
        new SelectDateDialog(mActivity, (date, v) -> {
            mCalendar.setTime(date);
            mTime = DateUtil.convertDateNyr(date.getTime());
            mTvTime.setText(mTime);
            //重新请求网络
            mCommonRecyclerView.firstReFreshing();
        }).show(mCalendar);
    }

    /**
     * 车辆导航：如果该车辆未打卡起点，则不弹导航窗口，提示去打卡起点
     */
    public void showNaviDialog() {
        // Navigation is offered only after a start punch; before that, the punch dialog opens
        // instead.
        if (mSignCarRecordBean.getQdLatitude() == 0) {
            showDkDialog();
            return;
        }
        String no = "";
        // The prompt wording depends on whether a target arrived earlier through event 35.
        if (mEndLatLng != null) {
            no = "是否继续上次导航";
        } else {
            no = "是否开始导航";
        }
        HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", no, (v) -> {
        }, confirmed -> {
            if (confirmed) {
                if (mEndLatLng != null) {
                    // Resuming needs a start point; if no punch set one, the current fix is
                    // copied, so AppConfig.currentLocation must be non-null here.
                    if (mStartCurrentLocation == null) {
                        mStartCurrentLocation = new Location(AppConfig.currentLocation.getLatitude(), AppConfig.currentLocation.getLongitude());
                    }
                    goToNavi(mStartCurrentLocation, new Location(mEndLatLng.latitude, mEndLatLng.longitude));
                } else {
                    // Passing no end opens the search screen so a destination or end can be
                    // chosen.
                    goToNavi(AppConfig.currentLocation, null);
                }
            }
        });
        hintDialog.show();
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Vehicle mode makes one record query. Device mode also reloads device rules, but only on
        // a pull-refresh, so loading more pages does not fetch the rules again.
        if (mIsCar) {
            httpRequestQueryCarRecordListTask(refreshType);
        } else {
            if (refreshType == CommonRecyclerView.RefreshType.ON_REFRESH) {
                httpRequestQueryDeviceRuleInfoListTask();
            }
            httpReuestQueryDevideRecordListTask(refreshType);
        }
    }

    public void httpRequestQueryDeviceRuleInfoListTask() {
        showProgressDialog();
        // The rules are kept on this screen and also pushed into DeviceRecordHelper, where
        // recording uses them; a failure only shows the message.
        new QueryDeviceRuleInfoListTask(this, mDeviceBean.getDeviceId(), "", 1).doPostMapObservable(new ArrayCallBack<DeviceRuleBean>() {
            @Override
            protected void onSuccess(List<DeviceRuleBean> dataBeans, int retCode, int totalCount, String message) {
                mDeviceRuleBeans = dataBeans;
                DeviceRecordHelper.getInstance().setDeviceRuleBeans(mDeviceRuleBeans);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }


    public void httpReuestQueryDevideRecordListTask(CommonRecyclerView.RefreshType refreshType) {
        // Paged by mPage, which advances only after a successful page.
        new QueryDevideRecordListTask(this, mDeviceBean.getDeviceId(), mTime, mPage).doPostMapObservable(
                new ArrayCallBack<DeviceRecordBean>() {
                    @Override
                    protected void onSuccess(List<DeviceRecordBean> dataBeans, int retCode, int totalCount, String message) {
                        // Server rows are tagged with the history layout so they bind to
                        // DeviceRecordHolder.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            dataBeans.get(i).setItemType(R.layout.item_device_record);
                        }

                        // The newest row counts as the user's open record when its driver id
                        // equals the user's userId and it has no end latitude. The sign bean is
                        // then loaded from it, the row is flagged with setDqdk, and
                        // DeviceRecordHelper resumes recording. Otherwise the sign bean is reset
                        // so that the next punch creates a new start.
                        if (dataBeans.size() > 0 && dataBeans.get(0).getDriverId().equals(mUserBean.getUserId()) && dataBeans.get(0).getZdLatitude() == 0) {
                            DeviceRecordBean recordBean = dataBeans.get(0);
                            mSignDeviceRecordBean.setCarRecordBean(recordBean);
                            recordBean.setDqdk(true);
                            DeviceRecordHelper.getInstance().recordDevice(mActivity, mSignDeviceRecordBean);
                        } else {
                            mSignDeviceRecordBean.setQdLatitude(0);
                            mSignDeviceRecordBean.setMddLatitude(0);
                            mSignDeviceRecordBean.setZdLatitude(0);
                            mSignDeviceRecordBean.setDeviceId(mDeviceBean.getDeviceId());
                            mSignDeviceRecordBean.setDriverId(mUserBean.getId());
                        }

                        // The sign bean is removed from the current list before it may be inserted
                        // again, so it appears at most once.
                        if (mCommonRecyclerView.getList().contains(mSignDeviceRecordBean)) {
                            mCommonRecyclerView.getList().remove(mSignDeviceRecordBean);
                        }
                        // The sign row is inserted at position 0 only when the viewed day equals
                        // today's formatted date; for example, viewing yesterday shows only
                        // history rows.
                        if (DateUtil.convertDateNyr(Calendar.getInstance().getTimeInMillis()).equals(mTime)) {
                            dataBeans.add(0, mSignDeviceRecordBean);
                        }
                        // The list receives the page together with the refresh type it was loaded
                        // for.
                        mCommonRecyclerView.refreshDatas(dataBeans, refreshType);
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                    }
                }
        );
    }

    /**
     * Vehicle version of the device list load, with the same open-record test, sign-row placement
     * and paging, but without resuming DeviceRecordHelper.
     */
    public void httpRequestQueryCarRecordListTask(CommonRecyclerView.RefreshType refreshType) {
        new QueryCarRecordListTask(this, mIsCar ? mCarBean.getCarId() : mDeviceBean.getDeviceId(), mTime, mPage).doPostMapObservable(new ArrayCallBack<CarRecordBean>() {
            @Override
            protected void onSuccess(List<CarRecordBean> dataBeans, int retCode, int totalCount, String message) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    dataBeans.get(i).setItemType(R.layout.item_car_record);
                }

                // An open record is the newest row when it belongs to this user and has no end
                // latitude; the sign bean then continues that trip instead of starting a new one.
                if (dataBeans.size() > 0 && dataBeans.get(0).getDriverId().equals(mUserBean.getUserId()) && dataBeans.get(0).getZdLatitude() == 0) {
                    CarRecordBean recordBean = dataBeans.get(0);
                    mSignCarRecordBean.setCarRecordBean(recordBean);
                    recordBean.setDqdk(true);
                } else {
                    // Zeroing the three latitudes returns the state machine to its first stage, so
                    // the next punch creates a new record for this car and driver.
                    mSignCarRecordBean.setQdLatitude(0);
                    mSignCarRecordBean.setMddLatitude(0);
                    mSignCarRecordBean.setZdLatitude(0);
                    mSignCarRecordBean.setCarId(mCarBean.getCarId());
                    mSignCarRecordBean.setDriverId(mUserBean.getId());
                }

                if (mCommonRecyclerView.getList().contains(mSignCarRecordBean)) {
                    mCommonRecyclerView.getList().remove(mSignCarRecordBean);
                }
                if (DateUtil.convertDateNyr(Calendar.getInstance().getTimeInMillis()).equals(mTime)) {
                    dataBeans.add(0, mSignCarRecordBean);
                }
                mCommonRecyclerView.refreshDatas(dataBeans, refreshType);
                mPage++;
            }


            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }


            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Creates a device record for the start punch. The server returns the new record id as a
     * string, and it replaces the sign bean's placeholder id.
     */
    public void httpRequestCreateDeviceRecordTask(String qd, double qdLatitude, double qdLongitude,
                                                  String qdDksj, String remark) {
        showProgressDialog();
        new CreateDeviceRecordTask(this, mDeviceBean.getId(), qd, qdLatitude, qdLongitude,
                qdDksj, remark).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String dataBeans, int retCode, String message) {
                mSignDeviceRecordBean.setRecordId(dataBeans);
                mSignDeviceRecordBean.setQd(qd);
                // A non-zero start latitude moves the device state machine to its end stage.
                mSignDeviceRecordBean.setQdLatitude(qdLatitude);
                mSignDeviceRecordBean.setQdLongitude(qdLongitude);
                mSignDeviceRecordBean.setQdDksj(qdDksj);
                mCommonRecyclerView.firstReFreshing();
                //收集点
                saveLocation(3, qdDksj);
                //设备打卡存在响应规则
                DeviceRecordHelper.getInstance().updateLocationRecord(mActivity, mSignDeviceRecordBean);

                // After a start punch the device map opens at once, with the updated sign bean and
                // request code 1.
                ARouter.getInstance().build("/main/DeviceMapActivity")
                        .withSerializable("deviceRecordBean", mSignDeviceRecordBean)
                        .withSerializable("deviceBean", mDeviceBean)
                        .navigation(mActivity, 1);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Creates a vehicle record for the start punch; the server returns the new record id.
     */
    public void httpRequestCreateCarRecordTask(String qd, double qdLatitude, double qdLongitude,
                                               String qdDksj, String remark) {
        showProgressDialog();
        new CreateCarRecordTask(this, mCarBean.getCarId(), qd, qdLatitude, qdLongitude,
                qdDksj, remark).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String dataBeans, int retCode, String message) {
                mSignCarRecordBean.setRecordId(dataBeans);
                mSignCarRecordBean.setQd(qd);
                mSignCarRecordBean.setQdLatitude(qdLatitude);
                mSignCarRecordBean.setQdLongitude(qdLongitude);
                // qdDksj must be set before saveLocation runs, because updateLocationRecord uses
                // it as the lower time bound when it collects the trip's points.
                mSignCarRecordBean.setQdDksj(qdDksj);
                mCommonRecyclerView.firstReFreshing();
                Location location = new Location(qdLatitude, qdLongitude);
                // Point 1 makes the delayed prompt ask for a destination, and it records this
                // start as mStartCurrentLocation.
                showNaviDialog(location, 1);
                //收集点
                saveLocation(2, qdDksj);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Records the destination punch on an existing vehicle record; a non-zero MddLatitude makes
     * the next punch the end stage.
     */
    public void httpRequestUpdateCarMddRecordTask(String recordId, String mdd, double ddLatitude,
                                                  double ddLongitude, String mddDksj, String remark) {
        showProgressDialog();
        new UpdateCarMddRecordTask(this, recordId, mdd, ddLatitude, ddLongitude,
                mddDksj, remark).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String dataBeans, int retCode, String message) {
                mSignCarRecordBean.setMdd(mdd);
                mSignCarRecordBean.setMddLatitude(ddLatitude);
                mSignCarRecordBean.setMddLongitude(ddLongitude);
                mCommonRecyclerView.firstReFreshing();
                Location location = new Location(ddLatitude, ddLongitude);
                // Point 2 makes the prompt ask for an end point and starts navigation from the
                // destination just punched.
                showNaviDialog(location, 2);
                //收集点
                saveLocation(2, mddDksj);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Records the device end punch, then resets the device sign bean for a new start.
     */
    public void httpRequestUpdateDeviceZdRecordTask(String recordId, String zd, double zdLatitude,
                                                    double zdLongitude, String zdDksj, String remark) {
        showProgressDialog();
        new UpdateDeviceZdRecordTask(this, recordId, zd, zdLatitude, zdLongitude,
                zdDksj, remark).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String dataBeans, int retCode, String message) {
                showToast("本次设备打卡结束");
                // Zeroing only the start latitude is enough, because showDkDeviceDialog checks it
                // first, so the next punch creates a new record.
                mSignDeviceRecordBean.setQdLatitude(0);
                // Device recording stops here, before the end point is stored as a type 3
                // location.
                DeviceRecordHelper.getInstance().stopDeviceRecord();
                saveLocation(3, zdDksj);
                mCommonRecyclerView.firstReFreshing();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }


            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Records the vehicle end punch; mdd is the text entered in the end dialog, not a coordinate.
     */
    public void httpRequestUpdateCarZdRecordTask(String recordId, String mdd, String zd, double zdLatitude,
                                                 double zdLongitude, String zdDksj, String remark) {
        showProgressDialog();
        new UpdateCarZdRecordTask(this, recordId, mdd, zd, zdLatitude, zdLongitude,
                zdDksj, remark).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String dataBeans, int retCode, String message) {
                showToast("本次用车结束");
                // With the start latitude back at 0, the next punch starts a new trip, while
                // QdDksj still holds the old start time.
                mSignCarRecordBean.setQdLatitude(0);
                mCommonRecyclerView.firstReFreshing();
                //收集点
                saveLocation(2, zdDksj);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }


            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Shows a success prompt that offers navigation from lastLocation to a target chosen later.
     * The location is kept as mStartCurrentLocation, so a later resume starts from it.
     */
    private void showNaviDialog(Location lastLocation, int point) {
        mStartCurrentLocation = lastLocation;
        String msg = "";
        // Point 2 asks for an end, point 1 for a destination, and any other value leaves the
        // message empty.
        if (point == 2) {
            msg = "是否输入终点，进行导航";
        } else if (point == 1) {
            msg = "是否输入目的地，进行导航";
        }

        HintDialog hintDialog = new HintDialog(mActivity, "打卡成功", msg, (v) -> {

        }, confirmed -> {
            if (confirmed) {
                goToNavi(lastLocation, null);
            }
        });
        // The prompt appears 500 ms later on the main thread; the timer subscription is handed to
        // mDisposables together with the callback.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<Long>(mDisposables) {
                    @Override
                    protected void onSuccess(Long aLong) {
                        hintDialog.show();
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFinish() {

                    }
                });

    }

    //去导航
    private void goToNavi(Location startLocation, Location endLocation) {
        // With no end, SearchMapActivity opens titled for a destination, or for an end once a
        // destination latitude exists. With an end, NaviAmapActivity opens with both LatLngs. Both
        // branches read the city from AppConfig.currentLocation, so it must be non-null.
        if (endLocation == null) {
            String title = "目的地";
            if (mSignCarRecordBean.getMddLatitude() != 0) {
                title = "终点";
            }
            ARouter.getInstance().build("/main/SearchMapActivity")
                    .withSerializable("start", startLocation)
                    .withSerializable("isEnd", true)
                    .withSerializable("title", title)
                    .withSerializable("carRecordBean", mSignCarRecordBean)
                    .withSerializable("city", AppConfig.currentLocation.getCity())
                    .navigation(mActivity, 1);
        } else {
            ARouter.getInstance().build("/main/NaviAmapActivity")
                    .withParcelable("start", startLocation.getLatLng())
                    .withParcelable("end", endLocation.getLatLng())
                    .withSerializable("carRecordBean", mSignCarRecordBean)
                    .withSerializable("city", AppConfig.currentLocation.getCity())
                    .navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        // A history row with a track URL opens its track. The file name is an MD5-based name
        // derived from the URL inside the LOCATION cache directory, so each URL is downloaded only
        // once and later taps reuse the file.
        if (multiItem instanceof CarRecordBean) {
            CarRecordBean recordBean = (CarRecordBean) multiItem;
            String wheelPathUrl = recordBean.getWheelPathUrl();
            if (!StringUtil.isEmpty(wheelPathUrl)) {
                // mIsSaveFile blocks repeated taps while a track is loading. It is cleared in the
                // parse methods, or when the download fails.
                if (mIsSaveFile) {
                    return;
                }
                showProgressDialog();
                mIsSaveFile = true;
                // The progress dialog and the busy flag are set before the file check, so the
                // parse and download paths both clear them.
                String fileName = FileUtil.getMd5FileName(wheelPathUrl);
                File cacheFile = FileUtil.getCacheFile(AppConfig.LOCATION);
                File file = new File(cacheFile, fileName);
                if (file.exists()) {
                    parseLocation(file, recordBean);
                } else {
                    httpRequestDownload(wheelPathUrl, file, recordBean);
                }
            } else {
                showToast("暂无用车记录轨迹");
            }
        }

        // Device mirror of the branch above; it opens DeviceMapActivity through
        // parseDeviceLocation.
        if (multiItem instanceof DeviceRecordBean) {
            DeviceRecordBean recordBean = (DeviceRecordBean) multiItem;
            String wheelPathUrl = recordBean.getWheelPathUrl();
            if (!StringUtil.isEmpty(wheelPathUrl)) {
                if (mIsSaveFile) {
                    return;
                }
                showProgressDialog();
                mIsSaveFile = true;
                String fileName = FileUtil.getMd5FileName(wheelPathUrl);
                File cacheFile = FileUtil.getCacheFile(AppConfig.LOCATION);
                File file = new File(cacheFile, fileName);
                if (file.exists()) {
                    parseDeviceLocation(file, recordBean);
                } else {
                    httpRequestDownloadDevice(wheelPathUrl, file, recordBean);
                }
            } else {
                showToast("暂无当前记录");
            }
        }
    }

    /**
     * The file is not read here: it is passed on unread, together with a map of the start and end
     * points keyed qd and zd, each holding an address and a description. The busy flag and the
     * progress dialog are then cleared.
     */
    private void parseDeviceLocation(File file, DeviceRecordBean recordBean) {
        Map<String, Location> map = new HashMap<>();
        Location qdLocation = new Location(recordBean.getQdLatitude(), recordBean.getQdLongitude());
        qdLocation.setAddress(recordBean.getQd());
        qdLocation.setDescription(recordBean.getQdbz());
        map.put("qd", qdLocation);
        Location zdLocation = new Location(recordBean.getZdLatitude(), recordBean.getZdLongitude());
        zdLocation.setAddress(recordBean.getZd());
        zdLocation.setDescription(recordBean.getZdbz());
        map.put("zd", zdLocation);
        ARouter.getInstance().build("/main/DeviceMapActivity")
                .withSerializable("file", file)
                .withSerializable("locationMap", (Serializable) map)
                .withSerializable("deviceBean", mDeviceBean)
                .navigation(mActivity, 1);
        mIsSaveFile = false;
        dismissProgressDialog();
    }


    /**
     * Like parseDeviceLocation, but the map also holds the destination under mdd, and the target
     * is SmoothMoveActivity.
     */
    private void parseLocation(File file, CarRecordBean recordBean) {
        Map<String, Location> map = new HashMap<>();
        Location qdLocation = new Location(recordBean.getQdLatitude(), recordBean.getQdLongitude());
        qdLocation.setAddress(recordBean.getQd());
        qdLocation.setDescription(recordBean.getQdbz());
        map.put("qd", qdLocation);
        Location mddLocation = new Location(recordBean.getMddLatitude(), recordBean.getMddLongitude());
        mddLocation.setAddress(recordBean.getMdd());
        mddLocation.setDescription(recordBean.getMddbz());
        map.put("mdd", mddLocation);
        Location zdLocation = new Location(recordBean.getZdLatitude(), recordBean.getZdLongitude());
        zdLocation.setAddress(recordBean.getZd());
        zdLocation.setDescription(recordBean.getZdbz());
        map.put("zd", zdLocation);
        ARouter.getInstance().build("/main/SmoothMoveActivity")
                .withSerializable("file", file)
                .withSerializable("locationMap", (Serializable) map)
                .navigation(mActivity, 1);
        mIsSaveFile = false;
        dismissProgressDialog();
    }

    /**
     * Download progress is ignored. On success the saved file goes to parseDeviceLocation; on
     * failure only the busy flag and the progress dialog are cleared, with no message.
     */
    public void httpRequestDownloadDevice(String url, File saveFile, DeviceRecordBean deviceRecordBean) {
        DownloadUtil.download(url, saveFile,
                (progress, total, done) -> {

                },
                new CommonCallBack() {
                    @Override
                    protected void onSuccess(Object data) {
                        parseDeviceLocation(saveFile, deviceRecordBean);
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                        mIsSaveFile = false;
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * Vehicle version of httpRequestDownloadDevice; a successful download goes to parseLocation.
     */
    public void httpRequestDownload(String url, File saveFile, CarRecordBean recordBean) {
        DownloadUtil.download(url, saveFile,
                (progress, total, done) -> {

                },
                new CommonCallBack() {
                    @Override
                    protected void onSuccess(Object data) {
                        parseLocation(saveFile, recordBean);
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                        mIsSaveFile = false;
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * Builds the device punch dialog from the current address. Its title and hint come from the
     * first unset latitude: start first, then end. If both are set, the default title stays and
     * the hint is empty.
     */
    private void showDkDeviceDialog() {
        String msg = "";
        String title = "打卡提示";
        msg = "打卡地点" + AppConfig.currentLocation.getAddress();
        String no = "";
        if (mSignDeviceRecordBean.getQdLatitude() == 0) {
            title = "是否开始本次起点打卡";
            no = "请输入起点打卡备注";
        } else if (mSignDeviceRecordBean.getZdLatitude() == 0) {
            title = "是否结束本次终点打卡";
            no = "请输入终点打卡备注";
        }

        AddDepartMentDialog addDepartMentDialog = new AddDepartMentDialog(mActivity, "", (view) -> {
        }, new OnDialogNameClickListener() {
            @Override
            public void onClick(boolean ok, String name) {
                if (ok) {
                    // The stage is checked again when the user confirms, and the punch time is
                    // formatted at that moment with DateUtil.convertDate.
                    if (mSignDeviceRecordBean.getQdLatitude() == 0) {
                        //起点
                        httpRequestCreateDeviceRecordTask(AppConfig.currentLocation.getAddress(),
                                AppConfig.currentLocation.getLatitude(), AppConfig.currentLocation.getLongitude(),
                                DateUtil.convertDate(Calendar.getInstance().getTimeInMillis()),
                                name);
                    } else if (mSignDeviceRecordBean.getZdLatitude() == 0) {
                        //终点
                        httpRequestUpdateDeviceZdRecordTask(mSignDeviceRecordBean.getRecordId(),
                                AppConfig.currentLocation.getAddress(),
                                AppConfig.currentLocation.getLatitude(), AppConfig.currentLocation.getLongitude(),
                                DateUtil.convertDate(Calendar.getInstance().getTimeInMillis()), name);
                    }
                }
            }
        });
        addDepartMentDialog.setContent(msg);
        addDepartMentDialog.setTextHint(title, no, "请输入打卡备注");
        addDepartMentDialog.show();
    }

    /**
     * 车辆打卡弹窗
     */
    private void showDkDialog() {
        // Vehicle punch dialog with three stages. For example, with a start punched and
        // MddLatitude still 0, it asks for the destination and confirming calls
        // httpRequestUpdateCarMddRecordTask.
        String title = "";
        String no = "";
        String msg = "";
        msg = "打卡地点" + AppConfig.currentLocation.getAddress();
        boolean isZd = false;
        // Stages are tested in trip order, so a later point is offered only once every earlier
        // latitude is non-zero.
        if (mSignCarRecordBean.getQdLatitude() == 0) {
            //起点
            title = "是否开始本次起点打卡";
            no = "请输入起点打卡备注";
        } else if (mSignCarRecordBean.getMddLatitude() == 0) {
            //目的地
            title = "是否确定目的地打卡";
            no = "请输入目的地打卡备注";
        } else if (mSignCarRecordBean.getZdLatitude() == 0) {
            //终点
            title = "是否结束本次终点打卡";
            no = "请输入终点打卡备注";
            isZd = true;
        }

        // The end stage uses CarZdSigntDialog, which returns a remark and an mdd text; the other
        // stages use the single-field remark dialog.
        if (isZd) {
            CarZdSigntDialog dialog = new CarZdSigntDialog(mActivity, "", (view) -> {
            }, new OnDialogZdSignClickListener() {
                @Override
                public void onClick(boolean ok, String remark, String mdd) {
                    if (ok) {
                        httpRequestUpdateCarZdRecordTask(mSignCarRecordBean.getRecordId(), mdd,
                                AppConfig.currentLocation.getAddress(),
                                AppConfig.currentLocation.getLatitude(), AppConfig.currentLocation.getLongitude(),
                                DateUtil.convertDate(Calendar.getInstance().getTimeInMillis()),
                                remark);
                    }
                }
            });
            dialog.setContent(msg);
            dialog.setTextHint(title, no, "请输入打卡备注");
            dialog.show();
        } else {
            AddDepartMentDialog addDepartMentDialog = new AddDepartMentDialog(mActivity, "", (view) -> {
            }, new OnDialogNameClickListener() {
                @Override
                public void onClick(boolean ok, String remark) {
                    if (ok) {
                        // Start and destination are told apart again at confirm time, reading the
                        // sign bean's state as it is then.
                        if (mSignCarRecordBean.getQdLatitude() == 0) {
                            //起点
                            httpRequestCreateCarRecordTask(AppConfig.currentLocation.getAddress(),
                                    AppConfig.currentLocation.getLatitude(), AppConfig.currentLocation.getLongitude(),
                                    DateUtil.convertDate(Calendar.getInstance().getTimeInMillis()),
                                    remark);
                        } else if (mSignCarRecordBean.getMddLatitude() == 0) {
                            //目的地
                            httpRequestUpdateCarMddRecordTask(mSignCarRecordBean.getRecordId(),
                                    AppConfig.currentLocation.getAddress(),
                                    AppConfig.currentLocation.getLatitude(), AppConfig.currentLocation.getLongitude(),
                                    DateUtil.convertDate(Calendar.getInstance().getTimeInMillis()),
                                    remark);
                        }
                    }
                }
            });
            addDepartMentDialog.setContent(msg);
            addDepartMentDialog.setTextHint(title, no, "请输入打卡备注");
            addDepartMentDialog.show();
        }
    }

    /**
     * Copies the current fix, stamps it with the punch time as milliseconds from getDateLong and
     * with the given type, and stores it in the local database. A database error is only printed
     * and does not stop the follow-up step.
     */
    private void saveLocation(int type, String dkTime) {
        Location location = new Location(AppConfig.currentLocation);
        location.setTime(DateUtil.getDateLong(dkTime));
        location.setTimeStr(dkTime);
        location.setType(type);
        try {
            BaseApp.getInstance().getDbUtils().save(location);
            LoggerUtil.e(location.toString());
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Type 2 uploads the vehicle trip's points. Type 3 refreshes device recording, and only
        // when a device sign bean exists.
        if (type == 2) {
            updateLocationRecord();
        } else if (type == 3 && mSignDeviceRecordBean != null) {
            //设备打卡存在响应规则
            DeviceRecordHelper.getInstance().updateLocationRecord(mActivity, mSignDeviceRecordBean);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {
        switch (view.getId()) {
            case R.id.cl_button:
                if (multiItem instanceof CarRecordBean) {
                    if (multiItem.equals(mSignCarRecordBean)) {
                        if (AppConfig.currentLocation == null) {
                            showToast("定位没有成功，请检查是否开启了定位权限");
                        } else {
                            checkAddrAndShowDialog();
                        }
                    }
                }

                if (multiItem instanceof DeviceRecordBean) {
                    if (multiItem.equals(mSignDeviceRecordBean)) {
                        if (AppConfig.currentLocation == null) {
                            showToast("定位没有成功，请检查是否开启了定位权限");
                        } else {
                            // An empty address is reverse-geocoded first and cached on the shared
                            // current location, so the dialog always shows an address.
                            if (StringUtil.isEmpty(AppConfig.currentLocation.getAddress())) {
                                showProgressDialog();
                                BaseApp.getInstance().getAddress(new OnAddressSearchListener() {
                                    @Override
                                    public void searchAddress(RegeocodeAddress regeocodeAddress) {
                                        String address = regeocodeAddress.getFormatAddress();
                                        AppConfig.currentLocation.setAddress(address);
                                        dismissProgressDialog();
                                        showDkDeviceDialog();
                                    }
                                }, AppConfig.currentLocation.getLatLng());
                            } else {
                                showDkDeviceDialog();
                            }
                        }
                    }
                }
                break;
        }
    }

    //打卡前检查是否有地址，没有地址则去获取
    private void checkAddrAndShowDialog() {
        // The geocoded address is written onto the shared AppConfig.currentLocation, so later
        // punches in this session skip the lookup.
        if (StringUtil.isEmpty(AppConfig.currentLocation.getAddress())) {
            showProgressDialog();
            BaseApp.getInstance().getAddress(new OnAddressSearchListener() {
                @Override
                public void searchAddress(RegeocodeAddress regeocodeAddress) {
                    String address = regeocodeAddress.getFormatAddress();
                    dismissProgressDialog();
                    AppConfig.currentLocation.setAddress(address);
                    showDkDialog();
                }
            }, AppConfig.currentLocation.getLatLng());
        } else {
            showDkDialog();
        }
    }

    @Override
    protected void receiveEvent(BusEvent eventCenter) {
        // Event 35 stores a LatLng as the navigation target, ignoring null data. Event 36 uploads
        // the vehicle trip points and reloads the list. Event 41 only reloads the list.
        switch (eventCenter.getCode()) {
            case 35:
                if (eventCenter.getData() != null) {
                    LatLng endLatLng = (LatLng) eventCenter.getData();
                    mEndLatLng = endLatLng;
                }
                break;
            case 36:
                updateLocationRecord();
                //更新
                mCommonRecyclerView.firstReFreshing();
                break;
            case 41:
                mCommonRecyclerView.firstReFreshing();
                break;
        }
    }

    /**
     * Collects stored type 2 points whose time lies between the start punch time and now. For
     * example, a start at 08:00 and a call at 09:30 select every vehicle point saved in that span.
     * The points are written as JSON to a file named from the record id, zipped with
     * AppConfig.ZIP_PSD and uploaded; an empty result uploads nothing.
     */
    public void updateLocationRecord() {
        DbUtils dbUtils = BaseApp.getInstance().getDbUtils();
        Selector selector = Selector.from(Location.class)
                .where("type", "=", "2")
                .and("time", ">=", DateUtil.getDateLong(mSignCarRecordBean.getQdDksj()))
                .and("time", "<=", Calendar.getInstance().getTimeInMillis());
        try {
            List<Location> dataBeans = dbUtils.findAll(selector);
            LoggerUtil.e("updateLocationRecord zip start");
            // A database error is only printed and skips the upload.
            if (!StringUtil.isEmpty(dataBeans)) {
                String locationStr = JSON.toJSONString(dataBeans);
                String saveFile = FileUtil.saveFile(mSignCarRecordBean.getRecordId() + "_" + mSignCarRecordBean + ".txt", locationStr);
                String gen = Zip4jUtil.zip(saveFile, AppConfig.ZIP_PSD);
                LoggerUtil.e("updateLocationRecord zip success");
                httpRequestUploadZip(gen);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the zip under the sign bean's record id with the gd_car_record object name and the
     * XSGJ label; the result is only logged, and a failure is silent.
     */
    public void httpRequestUploadZip(String path) {
        new UploadTask(mActivity, path,
                mSignCarRecordBean.getRecordId(), FileTypeObjectName.gd_car_record, FileTypeLabel.XSGJ)
                .upload((progress, total, done) -> {

                }, new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String dataBeans, int retCode, String message) {
                        LoggerUtil.e("httpRequestUploadZip " + message);
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Switches on resultCode rather than requestCode; result 1016 replaces mDeviceBean with
        // the one returned, when the intent carries data.
        switch (resultCode) {
            case 1016:
                if (data != null) {
                    mDeviceBean = (DeviceBean) data.getSerializableExtra("deviceBean");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Device recording in the helper singleton is stopped when this screen is destroyed.
        DeviceRecordHelper.getInstance().stopDeviceRecord();
        super.onDestroy();
    }
}
