/*
 * Tracks a device during a record. It takes a position fix every 5 seconds, checks each fix
 * against distance rules, stores the fixes locally, and every 5 minutes uploads them as a
 * password-zipped file. recordDevice stores the activity and record, builds the location client
 * and its listener once, restarts location and replaces the upload timer; stopDeviceRecord stops
 * both. Each valid fix is checked while the record's isError is 0 and rules are set. It is then
 * reverse geocoded, posted as bus event 42, made the current location and saved with type 3. On
 * each tick, updateLocationRecord reads the type-3 fixes since the record's start, writes them as
 * JSON, zips the file and uploads it on the UI thread.
 */
package com.evrinix.smartconstructionsite.activity.amap;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.dalvato.library.amap.Location;
import com.dalvato.library.amap.OnAddressSearchListener;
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
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.DeviceRecordBean;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.device.UpdateDeviceZdRecordTask;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceRecordHelper {
    /**
     * Handle of the running 5-minute upload timer. It is disposed before a new timer is made and
     * also on stop.
     */
    private Disposable mSubscribe;

    public static DeviceRecordHelper instance;
    /**
     * Set through setDeviceRuleBeans. While it is null or empty, no rule check runs.
     */
    private List<DeviceRuleBean> mDeviceRuleBeans;
    private AMapLocationClient mLocationClient;
    /**
     * Both fields hold the values from the latest recordDevice call. The listener reads them on
     * each fix, so a later call sends checks and reports to the new record.
     */
    private DeviceRecordBean mDeviceRecordBean;
    private BaseActivity mBaseActivity;

    private DeviceRecordHelper() {

    }

    public static DeviceRecordHelper getInstance() {
        if (instance == null) {
            instance = new DeviceRecordHelper();
        }
        return instance;
    }

    public void recordDevice(final BaseActivity baseActivity, final DeviceRecordBean deviceRecordBean) {
        mBaseActivity = baseActivity;
        mDeviceRecordBean = deviceRecordBean;
        // The client is built once, with the first activity passed in as its context. Later calls
        // reuse the client and its listener.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(baseActivity);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            // A 5000 ms interval, so about 60 fixes per 5-minute upload period.
            option.setInterval(5000);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                        final Location location = new Location(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        location.setCcuracy(aMapLocation.getAccuracy());
                        location.setSpeed(aMapLocation.getSpeed());
                        location.setBearing(aMapLocation.getBearing());
                        // The stored time is the device clock when the callback runs, not the fix
                        // time. updateLocationRecord filters on this field.
                        location.setTime(System.currentTimeMillis());
                        location.setTimeStr(DateUtil.convertDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
                        // Type 3 marks these fixes, and updateLocationRecord selects only type 3.
                        location.setType(3);
                        // Rules are checked until a breach sets isError to 1; a failed report clears
                        // it again, so later fixes are checked and the breach is sent again.
                        if (mDeviceRecordBean.getIsError() == 0 && !StringUtil.isEmpty(mDeviceRuleBeans)) {
                            checkDeviceError(location);
                        }
                        // The geocode is asynchronous, and the save happens only in its callback.
                        // A fix whose geocode never calls back is neither saved nor made current.
                        BaseApp.getInstance().getAddress(new OnAddressSearchListener() {
                            @Override
                            public void searchAddress(RegeocodeAddress regeocodeAddress) {
                                location.setAddress(regeocodeAddress.getFormatAddress());
                                location.setCity(regeocodeAddress.getCity());
                                EventBusUtil.sendEvent(new BusEvent(42, location.getLatLng()));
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
            });
        }
        // Stopping first means a repeated recordDevice call restarts the client instead of
        // starting it twice.
        if (mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }
        mLocationClient.startLocation();
        // First tick comes 5 minutes after start. The timer from a previous call is disposed
        // first, so only one timer runs at a time.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
        mSubscribe = Observable.interval(5, 5, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The record used is the one passed to this recordDevice call. The
                        // activity, however, is read from the field at each tick.
                        updateLocationRecord(mBaseActivity, deviceRecordBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerUtil.e(throwable);
                    }
                });
    }

    /**
     * Fields and the client are kept, so a later recordDevice call reuses the same client.
     */
    public void stopDeviceRecord() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    /**
     * Selects every type-3 fix from the record's QdDksj start time up to now. Each upload
     * therefore re-sends all fixes since the start, not only new ones. For example, the third
     * tick, 15 minutes in, covers up to about 180 fixes at 5 s each.
     */
    public void updateLocationRecord(final BaseActivity baseActivity, DeviceRecordBean deviceRecordBean1) {
        DbUtils dbUtils = BaseApp.getInstance().getDbUtils();
        Selector selector = Selector.from(Location.class)
                .where("type", "=", "3")
                .and("time", ">=", DateUtil.getDateLong(deviceRecordBean1.getQdDksj()))
                .and("time", "<=", Calendar.getInstance().getTimeInMillis());
        try {
            List<Location> locationList = dbUtils.findAll(selector);
            LoggerUtil.e("updateLocationRecord zip start");
            // If no fixes match, no file is written and nothing is uploaded.
            if (!StringUtil.isEmpty(locationList)) {
                String dataStr = JSON.toJSONString(locationList);
                // The file name is recordId_QdDksj.txt, so every tick for the same record uses the
                // same name.
                String filePath = FileUtil.saveFile(deviceRecordBean1.getRecordId() + "_" + deviceRecordBean1.getQdDksj() + ".txt", dataStr);
                String zipPath = Zip4jUtil.zip(filePath, AppConfig.ZIP_PSD);
                LoggerUtil.e("updateLocationRecord zip success");
                // The timer runs on the io scheduler, so the upload is started on the UI thread of
                // the given activity.
                baseActivity.runOnUiThread(() -> httpRequestUploadZip(baseActivity, deviceRecordBean1, zipPath));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the straight-line distance in metres from the fix to each rule's point with that
     * rule's distance. For example, with a rule distance of 500, a fix 620 m away sets isError to
     * 1 and sends a report. The loop does not stop at the first breach, so each breached rule in
     * one fix sends its own report.
     */
    public void checkDeviceError(Location location) {
        for (int i = 0; i < mDeviceRuleBeans.size(); i++) {
            DeviceRuleBean deviceRuleBean = mDeviceRuleBeans.get(i);
            int distance = deviceRuleBean.getDistance();
            float lineDistance = AMapUtils.calculateLineDistance(location.getLatLng(), new LatLng(deviceRuleBean.getLatitude(), deviceRuleBean.getLongitude()));
            // The comparison is strict, so a fix exactly at the rule distance is not a breach.
            if (lineDistance > distance) {
                mDeviceRecordBean.setIsError(1);
                httpRequestUpdateDeviceZdRecordTask();
            }
        }
    }

    public void httpRequestUpdateDeviceZdRecordTask() {
        // Reports the breach as status "1" for the current record; a failure clears the error
        // flag so that the next breach is checked and reported again.
        new UpdateDeviceZdRecordTask(mBaseActivity, mDeviceRecordBean.getRecordId(), "1")
                .doPostMapObservable(new ObjectCallBack<String>() {

                    @Override
                    protected void onFail(int errorCode, String errorMessage) {
                        mDeviceRecordBean.setIsError(0);
                    }

                    @Override
                    protected void onFinish() {

                    }

                    // Success leaves isError at 1, so no further rule checks run for this record
                    // until a record with isError 0 is passed in.
                    @Override
                    protected void onSuccess(String result, int code, String message) {

                    }
                });
    }

    /**
     * Uploads the zip under the record id, object name gd_device_record and label XSGJ. Progress
     * and failure are ignored; the next tick re-sends every fix since the start anyway.
     */
    public void httpRequestUploadZip(BaseActivity baseActivity, DeviceRecordBean carAttendRecordBeanNew, final String zipPath) {
        new UploadTask(baseActivity, zipPath, carAttendRecordBeanNew.getRecordId(), FileTypeObjectName.gd_device_record, FileTypeLabel.XSGJ)
                .upload((currentBytes, totalBytes, done) -> {
                }, new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String result, int code, String message) {
                        LoggerUtil.e("httpRequestUploadZip " + message);
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMessage) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * The list is held as given and read on every fix, so it can be set before recording or while
     * it runs.
     */
    public void setDeviceRuleBeans(List<DeviceRuleBean> deviceRuleBeans) {
        mDeviceRuleBeans = deviceRuleBeans;
    }
}
