/*
 * Runs turn-by-turn driving navigation for one vehicle-use record and lets the driver check in on
 * arrival. The route request and the record come from the fragment arguments; doAction plans a
 * route, and each successful route result starts real or emulated navigation and restarts a
 * 30-second upload timer. Every navigation position passes through onLocationChange into a subject
 * throttled to one item per second, and saveLocation stores it with a reverse-geocoded address as
 * a type-2 row and in AppConfig.currentLocation; each timer tick zips all type-2 rows since the
 * record's start time and uploads them. Once an arrival callback sets mIsNaviEnd, the next
 * position update shows the check-in button, which posts a destination or an end check-in
 * depending on which latitude in the record is still zero. onAttach must run before any request,
 * because mActivity supplies context, dialogs and finishing.
 */
package com.evrinix.smartconstructionsite.activity.amap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapModeCrossOverlay;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.dalvato.library.amap.Location;
import com.dalvato.library.amap.OnAddressSearchListener;
import com.dalvato.library.amap.base.navi.BaseNaviFragment;
import com.dalvato.library.amap.data.NaviActionData;
import com.dalvato.library.amap.helper.AmapLocationHelper;
import com.dalvato.library.amap.utils.DistanceTimeUtils;
import com.dalvato.library.amap.utils.GaoDeErrorUtils;
import com.dalvato.library.amap.widget.LoadingView;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.db.DbException;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.db.sqlite.Selector;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.Zip4jUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.CarRecordBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.device.UpdateCarMddRecordTask;
import com.evrinix.smartconstructionsite.http.task.device.UpdateCarZdRecordTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.CarZdSigntDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogNameClickListener;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogZdSignClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Relies on BaseNaviFragment for mAMapNavi, modeCrossOverlay, getNaviView, drawing helpers and the
 * navigation callbacks overridden below.
 */
public class NaviAmapFragment extends BaseNaviFragment {

    /**
     * Key under which newInstance stores the NaviActionData and onViewCreated reads it back; the
     * record travels separately under the literal "carRecordBean".
     */
    public static final String BUNDLE_KEY = "ATION_DATA";

    private AMapNaviView naviView;
    private RelativeLayout rlNavViewContent;
    private RelativeLayout rlBigTitleontent;
    private TextView tvBigDistance;
    private TextView tvBigRoadName;
    private NextTurnTipView nvBigTurnView;
    private TextView tvBigRemainDistance;
    private TextView tvBigRemainTime;
    private TextView tvBigArriveTime;
    private LinearLayout llLittleTitleContent;
    private TextView tvLittleDistance;
    private TextView tvLittleRoadName;
    private ZoomInIntersectionView zmLittleInIntersectionView;
    private NextTurnTipView nvLittleTurnView;
    private Button tvSwichRoad;
    private Button overviewButtonView;
    private Button btn_Location;
    private LoadingView loadingView;

    /**
     * 显示全览以及退出全览的显示逻辑切换 true表示全览，false表示普通模式
     */
    boolean isDisplayOverview = false;
    /**
     * Last route request passed to doAction; the loading view's error click replays it, and the
     * end point and emulator choice are read from it later.
     */
    private NaviActionData currentNaviActionData;
    /**
     * True from a replanning trigger (yaw, traffic jam or parallel-road switch) until the next
     * route result handles it; naviPathPlanUi also resets it to false.
     */
    private boolean isReCalculateRoute = false;
    private TextView mTvSign;
    /**
     * Set only when the destination check-in succeeds; while it stays false, onDestroy posts event
     * 35 with the route end point.
     */
    private boolean mIsZdEnd;
    /**
     * Set by either arrival callback and never cleared, so every position update after arrival
     * calls endNavi.
     */
    private boolean mIsNaviEnd;
    private BaseActivity mActivity;
    private CarRecordBean mCarRecordBean;
    /**
     * Carries every navigation position to saveLocation at most once per second; endNavi completes
     * it, after which onNext calls are ignored and no more rows are stored.
     */
    private BehaviorSubject<AMapNaviLocation> mObjectBehaviorSubject;
    /**
     * Most recent raw position, refreshed on each update; the check-in dialogs reverse-geocode it
     * when the cached address is empty, so it is null until the first fix arrives.
     */
    private Location mLastLocation;
    /**
     * Last position that passed the filter in saveLocation and was handed to geocoding.
     */
    private AMapNaviLocation mLastMapNaviLocation;
    private long mLastTime;
    private long mStartTime;
    /**
     * Collects every subscription so onDestroy can dispose them together.
     */
    private List<Disposable> mDisposables=new ArrayList<>();
    /**
     * Current 30-second upload timer; updateLocationTask disposes and replaces it each time
     * navigation starts.
     */
    private Disposable mSubscribe;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navi_amap, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rlNavViewContent = view.findViewById(R.id.rlNavViewContent);
        naviView = view.findViewById(R.id.naviView);
        rlBigTitleontent = view.findViewById(R.id.rlBigTitleontent);
        tvBigDistance = view.findViewById(R.id.tvBigDistance);
        tvBigRoadName = view.findViewById(R.id.tvBigRoadName);
        nvBigTurnView = view.findViewById(R.id.nvBigTurnView);
        tvBigRemainDistance = view.findViewById(R.id.tvBigRemainDistance);
        tvBigRemainTime = view.findViewById(R.id.tvBigRemainTime);
        tvBigArriveTime = view.findViewById(R.id.tvBigArriveTime);
        llLittleTitleContent = view.findViewById(R.id.llLittleTitleContent);
        tvLittleDistance = view.findViewById(R.id.tvLittleDistance);
        tvLittleRoadName = view.findViewById(R.id.tvLittleRoadName);
        zmLittleInIntersectionView = view.findViewById(R.id.zmLittleInIntersectionView);
        nvLittleTurnView = view.findViewById(R.id.nvLittleTurnView);
        mTvSign = view.findViewById(R.id.tv_sign);
        // Hidden until endNavi reveals it after arrival.
        mTvSign.setVisibility(View.GONE);
        mTvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSign();
            }
        });
        tvSwichRoad = view.findViewById(R.id.tvSwichRoad);
        tvSwichRoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchParallelRoad();
            }
        });
        overviewButtonView = view.findViewById(R.id.overviewButtonView);
        overviewButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles relative to the last requested state, which
                // showDisPlayViewOrRecoverLockMode stores even when it returns early.
                showDisPlayViewOrRecoverLockMode(!isDisplayOverview);
            }
        });
        btn_Location = view.findViewById(R.id.btn_Location);
        btn_Location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always returns to the locked follow mode and resumes navigation, whatever the
                // overview state was.
                showDisPlayViewOrRecoverLockMode(false);
            }
        });
        loadingView = view.findViewById(R.id.loadingView);
        loadingView.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the last request after a location or route-planning error; if that
                // request was null, doAction does nothing.
                doAction(currentNaviActionData);
            }
        });
        // The engine and view are set up before doAction runs, because calculateDriveRoute calls
        // mAMapNavi directly.
        initAMapNavi();
        initNaviView(savedInstanceState, naviView);
        initTurnView(nvBigTurnView, nvLittleTurnView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getParcelable(BUNDLE_KEY) != null) {
                NaviActionData data = bundle.getParcelable(BUNDLE_KEY);
                mCarRecordBean = (CarRecordBean) bundle.getSerializable("carRecordBean");
                // Planning starts right away; the record must be present, because the check-in
                // text below reads it without a null check.
                doAction(data);
            }
        }
        // A zero destination latitude means the destination check-in is still open, so the button
        // offers that step; otherwise it offers the end-of-use check-in.
        if (mCarRecordBean.getMddLatitude() == 0) {
            mTvSign.setText("你已到达目的地，请打卡");
        } else {
            mTvSign.setText("你已到达终点，请打卡");
        }

        // throttleFirst passes the first position of each one-second window and drops the rest;
        // for example, positions at 0.0 s, 0.4 s and 1.2 s yield the first and the third. Results
        // are delivered on the main thread, so saveLocation and its geocoding callback start
        // there.
        mObjectBehaviorSubject = BehaviorSubject.create();
        Disposable subscribe = mObjectBehaviorSubject.throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AMapNaviLocation>() {
            @Override
            public void accept(AMapNaviLocation aMapNaviLocation) throws Exception {
                saveLocation(aMapNaviLocation);
            }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerUtil.e(throwable);
                    }
                });
        // Registered so onDestroy disposes it.
        mDisposables.add(subscribe);

    }

    /**
     * Two-stage check-in chosen from the record: while the destination latitude is zero, it shows
     * the destination dialog; once that is set and the end latitude is still zero, it shows the
     * end dialog, which also returns a dqlc value; when both are set, nothing is shown.
     */
    private void showSign() {
        if (mCarRecordBean.getMddLatitude() == 0) {
            AddDepartMentDialog addDepartMentDialog = new AddDepartMentDialog(mActivity, "",
                    dialog -> {
                    },
                    new OnDialogNameClickListener() {
                        @Override
                        public void onClick(boolean confirm, final String name) {
                            if (confirm) {
                                // AppConfig.currentLocation gets its address only after
                                // saveLocation's geocode returns; if that address is still empty,
                                // the last raw position is geocoded first, its address is written
                                // into currentLocation, and only then is the request sent with
                                // currentLocation's coordinates.
                                if (StringUtil.isEmpty(AppConfig.currentLocation.getAddress())) {
                                    BaseApp.getInstance().getAddress(new OnAddressSearchListener() {
                                        @Override
                                        public void searchAddress(RegeocodeAddress regeocodeAddress) {
                                            AppConfig.currentLocation.setAddress(regeocodeAddress.getFormatAddress
                                                    ());
                                            httpUpdate(AppConfig.currentLocation, name);
                                        }
                                    }, mLastLocation.getLatLng());
                                } else {
                                    httpUpdate(AppConfig.currentLocation, name);
                                }
                            }
                        }
                    });
            addDepartMentDialog.setTextHint("温馨提示", "是否确定目的地打卡", "请输入打卡备注");
            addDepartMentDialog.show();
        } else if (mCarRecordBean.getZdLatitude() == 0) {
            // Same flow as the destination stage, but the dialog also yields dqlc, which goes into
            // the end-record request.
            CarZdSigntDialog addDepartMentDialog = new CarZdSigntDialog(mActivity, "",
                    dialog -> {
                    },
                    new OnDialogZdSignClickListener() {
                        @Override
                        public void onClick(boolean confirm, final String name, final String dqlc) {
                            if (confirm) {
                                if (StringUtil.isEmpty(AppConfig.currentLocation.getAddress())) {
                                    BaseApp.getInstance().getAddress(new OnAddressSearchListener() {
                                        @Override
                                        public void searchAddress(RegeocodeAddress regeocodeAddress) {
                                            AppConfig.currentLocation.setAddress(regeocodeAddress.getFormatAddress
                                                    ());
                                            httpUpdate(AppConfig.currentLocation, name, dqlc);
                                        }
                                    }, mLastLocation.getLatLng());
                                } else {
                                    httpUpdate(AppConfig.currentLocation, name, dqlc);
                                }
                            }
                        }
                    });
            addDepartMentDialog.setTextHint("温馨提示", "是否结束本次用车打卡", "请输入打卡备注");
            addDepartMentDialog.show();
        }
    }

    /**
     * Re-checks the destination stage before posting, so a late geocode callback cannot send the
     * wrong request; the check-in time is the current clock formatted by DateUtil.convertDate.
     */
    private void httpUpdate(Location lastLocation, String remark) {
        if (mCarRecordBean.getMddLatitude() == 0) {
            httpRequestUpdateCarMddRecordTask(mCarRecordBean.getRecordId(), lastLocation.getAddress(),
                    lastLocation.getLatitude()
                    , lastLocation.getLongitude(), DateUtil.convertDate(Calendar.getInstance().getTimeInMillis()),
                    remark);
        }
    }

    /**
     * End-stage overload; it posts only while the record's end latitude is still zero.
     */
    private void httpUpdate(Location lastLocation, String remark, String dqlc) {
        if (mCarRecordBean.getZdLatitude() == 0) {
            httpRequestUpdateCarZdRecordTask(mCarRecordBean.getRecordId(), dqlc, lastLocation.getAddress(),
                    lastLocation.getLatitude()
                    , lastLocation.getLongitude(), DateUtil.convertDate(Calendar.getInstance().getTimeInMillis()),
                    remark);
        }
    }

    /**
     * Posts the destination check-in behind a progress dialog that onFinish dismisses. On success
     * it shows a toast, sends bus event 36, sets mIsZdEnd so onDestroy skips event 35, and
     * finishes the host activity; on failure it only shows the server message.
     */
    public void httpRequestUpdateCarMddRecordTask(String id, String address, double latitude, double longitude,
                                                  String time, String zmz) {
        mActivity.showProgressDialog();
        new UpdateCarMddRecordTask(mActivity, id, address, latitude, longitude, time, zmz).doPostMapObservable(new
                ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String s, int i, String msg) {
                mActivity.showToast("目的地打卡成功");
                EventBusUtil.sendEvent(new BusEvent(36));
                mIsZdEnd = true;
                mActivity.finish();
            }

            @Override
            protected void onFinish() {
                mActivity.dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                mActivity.showToast(msg);
            }
        });
    }

    /**
     * Posts the end-of-use check-in with the dqlc value. Success sends event 36 and finishes the
     * activity but leaves mIsZdEnd false, so onDestroy still posts event 35 afterwards.
     */
    public void httpRequestUpdateCarZdRecordTask(String id, String dqlc, String address, double latitude, double
            longitude, String time, String zmz) {
        mActivity.showProgressDialog();
        new UpdateCarZdRecordTask(mActivity, id, dqlc, address, latitude, longitude, time, zmz).doPostMapObservable(new
                ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String s, int i, String msg) {
                mActivity.showToast("本次用车结束");
                EventBusUtil.sendEvent(new BusEvent(36));
                mActivity.finish();
            }

            @Override
            protected void onFinish() {
                mActivity.dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                mActivity.showToast(msg);
            }
        });
    }

    /**
     * Packs the route request and the record into arguments, which onViewCreated needs in order to
     * start planning.
     */
    public static NaviAmapFragment newInstance(NaviActionData naviData, CarRecordBean carRecordBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY, naviData);
        bundle.putSerializable("carRecordBean", carRecordBean);
        NaviAmapFragment amapFragment = new NaviAmapFragment();
        amapFragment.setArguments(bundle);
        return amapFragment;
    }


    /**
     * Stores the request even when it is null, so a later retry sees the same value, and plans the
     * route with strategy 4.
     */
    public void doAction(NaviActionData naviActionData) {
        currentNaviActionData = naviActionData;
        if (currentNaviActionData != null) {
            naviPathPlanUi(currentNaviActionData.getStartLatlng(), currentNaviActionData.getEndLatlng(), 4);
        }
    }

    /**
     * Loading, success and error states from route planning are all shown in the single
     * loadingView.
     */
    @Override
    public void showLoading(String message) {
        loadingView.showLoading(message);
    }

    @Override
    public void showSuccess() {
        loadingView.showSuccess();
    }

    @Override
    public void showError(String message) {
        loadingView.showErrorInfo(message);
    }

    /**
     * Order matters: the raw position is saved first, then an arrival is finished, then the route
     * is redrawn, and last the position is queued for storage.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        super.onLocationChange(aMapNaviLocation);
        mLastLocation = new Location(aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getCoord()
                .getLongitude());
        if (mIsNaviEnd) {
            float v = AMapUtils.calculateLineDistance(
                    new LatLng(currentNaviActionData.getEndLatlng().getLatitude(), currentNaviActionData
                            .getEndLatlng().getLongitude()),
                    new LatLng(aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getCoord().getLongitude
                            ()));
            endNavi();
        }
        // Redraws the route relative to the current position using the base-class helper.
        drawAfterRoute(aMapNaviLocation);
        // After endNavi has completed the subject, this call has no effect.
        mObjectBehaviorSubject.onNext(aMapNaviLocation);
    }

    /**
     * Stores the first position, and after that only positions whose latitude and longitude both
     * differ from the last stored one, because && binds tighter than ||. For example, after (30.1,
     * 120.2), the point (30.1, 120.3) is skipped and mLastMapNaviLocation stays unchanged.
     */
    private void saveLocation(final AMapNaviLocation aMapNaviLocation) {
        if (mLastMapNaviLocation == null || mLastMapNaviLocation.getCoord().getLatitude()
                != aMapNaviLocation.getCoord().getLatitude()
                && mLastMapNaviLocation.getCoord().getLongitude() != aMapNaviLocation.getCoord().getLongitude()) {
            mLastMapNaviLocation = aMapNaviLocation;
            final com.dalvato.library.amap.Location location = new com.dalvato.library.amap.Location(aMapNaviLocation
                    .getCoord().getLatitude(), aMapNaviLocation.getCoord().getLongitude());
            location.setCcuracy(aMapNaviLocation.getAccuracy());
            location.setSpeed(aMapNaviLocation.getSpeed());
            location.setBearing(aMapNaviLocation.getBearing());
            location.setTime(aMapNaviLocation.getTime());
            // time keeps the raw milliseconds that updateLocationRecord filters on; timeStr is
            // only a readable copy.
            location.setTimeStr(DateUtil.convertDate("yyyy-MM-dd HH:mm:ss", aMapNaviLocation.getTime()));
            // Type 2 marks navigation track points; updateLocationRecord selects only rows with
            // this type.
            location.setType(2);
            // The row is written only when the reverse geocode answers, so a position whose lookup
            // never returns is never saved.
            BaseApp.getInstance().getAddress(new OnAddressSearchListener() {
                @Override
                public void searchAddress(RegeocodeAddress regeocodeAddress) {
                    location.setAddress(regeocodeAddress.getFormatAddress());
                    location.setCity(regeocodeAddress.getCity());
                    // Shared with the check-in dialogs, which read its address and coordinates.
                    AppConfig.currentLocation = location;
                    try {
                        BaseApp.getInstance().getDbUtils().save(location);
                        LoggerUtil.e(location.toString());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }, location.getLatLng());
        }

    }

    /**
     * Cancels any previous timer, then ticks first at 30 s and every 30 s after that, calling
     * updateLocationRecord off the main thread. Because startNavi calls this after every
     * successful route, a reroute restarts the 30-second count.
     */
    @SuppressLint("CheckResult")
    public void updateLocationTask() {
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            // Removing the disposed timer keeps the list from growing across reroutes.
            mDisposables.remove(mSubscribe);
        }
        mSubscribe = Observable.interval(30, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   updateLocationRecord();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
        mDisposables.add(mSubscribe);
    }

    /**
     * Each tick uploads the full track so far, not only new points: it selects type-2 rows from
     * the record's start check-in time up to now, writes them as JSON to a file named
     * recordId_startTime.txt, zips it with AppConfig.ZIP_PSD and uploads the zip. For example, for
     * a record started at 10:00, the 10:15 tick sends every stored point from 10:00 to 10:15.
     */
    public void updateLocationRecord() {
        DbUtils dbUtils = BaseApp.getInstance().getDbUtils();
        Selector selector = Selector.from(Location.class).where("type", "=", "2")
                .and("time", ">=", DateUtil.getDateLong(mCarRecordBean.getQdDksj()))
                .and("time", "<=", Calendar.getInstance().getTimeInMillis());
        try {
            List all = dbUtils.findAll(selector);
            LoggerUtil.e("updateLocationRecord zip start");
            // An empty query result produces no file and no upload.
            if (!StringUtil.isEmpty(all)) {
                String strJson = JSON.toJSONString(all);
                String zipPath = Zip4jUtil.zip(FileUtil.saveFile(mCarRecordBean.getRecordId() + "_"
                        + mCarRecordBean.getQdDksj() + ".txt", strJson), AppConfig.ZIP_PSD);
                LoggerUtil.e("updateLocationRecord zip success");
                httpRequestUploadZip(zipPath);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host throws ClassCastException here.
        mActivity = (BaseActivity) context;
    }

    /**
     * Uploads the zip under the record id with object name gd_car_record and label XSGJ; progress
     * is ignored, success only logs, and failure is silent.
     */
    public void httpRequestUploadZip(String zipPath) {
        new UploadTask(mActivity, zipPath, mCarRecordBean.getRecordId(), FileTypeObjectName
                .gd_car_record, FileTypeLabel.XSGJ).upload((transferred, total, done) -> {
        }, new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String s, int i, String msg) {
                LoggerUtil.e("httpRequestUploadZip " + msg);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Unless the destination check-in succeeded, it posts event 35 with the route end point before
     * disposing every subscription, including the throttle and the upload timer.
     */
    @Override
    public void onDestroy() {
        //终点
        if (!mIsZdEnd) {
            if (currentNaviActionData != null) {
                LatLng latLng = new LatLng(currentNaviActionData.getEndLatlng().getLatitude(), currentNaviActionData
                        .getEndLatlng().getLongitude());
                EventBusUtil.sendEvent(new BusEvent(35, latLng));
            }
        }
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        super.onDestroy();
    }

    /**
     * 对起始终点坐标，相应路线规划类型和导航样式进行UI
     */
    private void naviPathPlanUi(@Nullable final NaviLatLng natiStart, @NonNull final NaviLatLng end, final int
            strategy) {
        showLoading("导航规划路径中");
        isReCalculateRoute = false;
        if (natiStart != null) {
            //起始点
            boolean calculateDriveRouteSuccess = calculateDriveRoute(natiStart, end, strategy);
            // A false return means the engine did not accept the request; when it is accepted, the
            // outcome arrives later in onCalculateRouteSuccess or onCalculateRouteFailure.
            if (!calculateDriveRouteSuccess) {
                showError("calculateDriveRoute方法未执行");
            }
        } else {
            AmapLocationHelper.startSingleLocate(getContext(), new AmapLocationHelper.OnLocationGetListener() {
                @Override
                public void onLocationGetSuccess(AMapLocation amapLocation) {
                    NaviLatLng start = new NaviLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    boolean calculateDriveRouteSuccess = calculateDriveRoute(start, end, strategy);
                    if (!calculateDriveRouteSuccess) {
                        showError("calculateDriveRoute方法未执行");
                    }

                }

                @Override
                public void onLocationGetFail(AMapLocation amapLocationFail) {
                    // A failed fix means no route request is sent; the error view's click retries
                    // the whole doAction.
                    showError("获取定位失败:" + amapLocationFail.getErrorInfo());
                }
            });
        }
    }

    /**
     * Both branches draw only the first returned route and restart navigation on it; the
     * replanning branch also clears the flag. An empty route id array only hides the loading view.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        int[] routeIds = aMapCalcRouteResult.getRouteid();
        if (isReCalculateRoute) { //偏航或者主辅路或者拥堵的时候重新算路成功
            this.showSuccess();
            if (routeIds.length > 0) {
                drawRouteViewOnNaviView(routeIds[0]);
                startNavi();
            }
            isReCalculateRoute = false;
        } else {
            //第一次算路成功
            showSuccess();
            if (routeIds.length > 0) {
                drawRouteViewOnNaviView(routeIds[0]);
                startNavi();
            }
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // The SDK error code is turned into readable text by GaoDeErrorUtils and shown in the
        // error view.
        String errorInfo = GaoDeErrorUtils.getErrorInfo(aMapCalcRouteResult.getErrorCode());
        if (isReCalculateRoute) { //偏航或者主辅路或者拥堵的时候重新算路失败
            this.showError("偏航或主辅路或拥堵路径规划失败:" + errorInfo);
            isReCalculateRoute = false;
        } else {
            this.showError("路径规划失败:" + errorInfo);
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        // Marks the next route result as a replan after leaving the route.
        isReCalculateRoute = true;
        showLoading("偏航导航重新路径规划中");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        isReCalculateRoute = true;
        showLoading("拥堵导航重新路径规划中");
    }

    /**
     * 切换主辅路
     */
    public void switchParallelRoad() {
        // Without an engine, nothing happens and the flag stays unchanged.
        if (mAMapNavi != null) {
            isReCalculateRoute = true;
            showLoading("主路辅路切换导航路径规划中");
            //当前有导航在进行时，调用下面方法后，导航会在合适的时机切换路线，同时触发回调；
            mAMapNavi.switchParallelRoad();
        }
    }


    /**
     * Code 1 shows the button unselected and code 2 shows it selected; any other code hides it,
     * and nothing in this class shows it again.
     */
    @Override
    public void notifyParallelRoad(int i) {
        switch (i) {
            case 1:
                tvSwichRoad.setSelected(false);
                break;
            case 2:
                tvSwichRoad.setSelected(true);
                break;
            default:
                tvSwichRoad.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills both guidance panels with the same step distance, next road and turn icon;
     * showModeLittleNaviInfo decides which panel is visible.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        if (naviInfo != null) {
            String distance = DistanceTimeUtils.caluaDistance(naviInfo.getCurStepRetainDistance());
            String roadName = naviInfo.getNextRoadName();
            String remainDistance = "剩余约" + DistanceTimeUtils.caluaDistance(naviInfo.getPathRetainDistance());
            String remainTime = "预计" + DistanceTimeUtils.secToTime(naviInfo.getPathRetainTime());
            // Arrival time is now plus the remaining seconds times 1000; for example, 600 s
            // remaining puts the estimate ten minutes ahead.
            String arrivedTime = "预计" + DistanceTimeUtils.millis2String(System.currentTimeMillis() + naviInfo
                    .getPathRetainTime() * 1000) + "到达";

            tvBigDistance.setText(distance);
            tvBigRoadName.setText(roadName);
            nvBigTurnView.setIconType(naviInfo.getIconType());
            tvBigRemainDistance.setText(remainDistance);
            tvBigRemainTime.setText(remainTime);
            tvBigArriveTime.setText(arrivedTime);

            tvLittleDistance.setText(distance);
            tvLittleRoadName.setText(roadName);
            nvLittleTurnView.setIconType(naviInfo.getIconType());
            drawArrow(naviInfo);
        }
    }

    /**
     * While an intersection close-up is active, the compact panel replaces the large one and shows
     * the SDK's bitmap.
     */
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        Log.e("ShowCross", "test-showCross-----");
        showModeLittleNaviInfo(true);
        zmLittleInIntersectionView.setImageBitmap(aMapNaviCross.getBitmap());
    }

    @Override
    public void hideCross() {
        Log.e("hideCross", "test-hideCross-----");
        showModeLittleNaviInfo(false);
    }

    /**
     * The model cross bitmap is built asynchronously by the base-class overlay and set in its
     * completion callback.
     */
    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        Log.e("showModeCross", "test-showModeCross-----");
        showModeLittleNaviInfo(true);
        modeCrossOverlay.createModelCrossBitMap(aMapModelCross.getPicBuf1(), new
                AMapModeCrossOverlay.OnCreateBitmapFinish() {
                    @Override
                    public void onGenerateComplete(Bitmap bitmap, int code) {
                        zmLittleInIntersectionView.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    public void hideModeCross() {
        Log.e("hideModeCross", "test-hideModeCross-----");
        showModeLittleNaviInfo(false);
    }

    /**
     * Only raises the flag; the check-in button appears on the next position update, through
     * onLocationChange.
     */
    @Override
    public void onArriveDestination() {
        LoggerUtil.e("end onArriveDestination");
        mIsNaviEnd = true;
    }

    @Override
    public void onEndEmulatorNavi() {
        LoggerUtil.e("end onEndEmulatorNavi");
        mIsNaviEnd = true;
    }

    /**
     * Shows the check-in button and completes the position subject, so no more track rows are
     * stored.
     */
    public void endNavi() {
        mTvSign.setVisibility(View.VISIBLE);
        if (mObjectBehaviorSubject != null) {
            mObjectBehaviorSubject.onComplete();
        }
        if (mSubscribe != null) {
            mSubscribe.isDisposed();
        }

    }

    /**
     * Stops any current navigation before starting, so a reroute does not stack sessions.
     * isEmulatorNavi picks mode 2 (emulated, at the speed set just before) over mode 1 (real GPS);
     * the start time is recorded and the upload timer restarted.
     */
    public void startNavi() {
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.setEmulatorNaviSpeed(200);
            //设置模拟导航的行车速度
            if (currentNaviActionData.isEmulatorNavi()) {
                mAMapNavi.startNavi(2);
            } else {
                mAMapNavi.startNavi(1);
            }
            mStartTime = Calendar.getInstance().getTimeInMillis();
            updateLocationTask();
        }
    }

    /**
     * Exactly one of the two guidance panels is visible at a time.
     */
    private void showModeLittleNaviInfo(boolean isShow) {
        rlBigTitleontent.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llLittleTitleContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 开始算路
     */
    private boolean calculateDriveRoute(@NonNull NaviLatLng start, @NonNull NaviLatLng end, int strategy) {
        List<NaviLatLng> fromList = new ArrayList<NaviLatLng>();
        List<NaviLatLng> toList = new ArrayList<NaviLatLng>();
        //停止导航，停止朗读
        mAMapNavi.stopNavi();
        fromList.add(start);
        toList.add(end);
        boolean result = mAMapNavi.calculateDriveRoute(fromList, toList, null, strategy);
        return result;
    }

    /**
     * Stores the requested state before the null check, so a later toggle starts from it even if
     * the view was not ready. Overview shows the whole route; leaving it restores the locked
     * camera and resumes navigation.
     */
    private void showDisPlayViewOrRecoverLockMode(boolean isDisplayOverview) {
        this.isDisplayOverview = isDisplayOverview;
        if (getNaviView() == null || mAMapNavi == null) {
            return;
        }
        overviewButtonView.setSelected(isDisplayOverview);
        if (isDisplayOverview) {
            getNaviView().displayOverview();
        } else {
            getNaviView().recoverLockMode();
            mAMapNavi.resumeNavi();
        }
    }

}
