/*
 * Track map for one device, opened in one of two modes chosen by the extras. With a check-in
 * record it places the start marker, loads locally stored points from the database and appends
 * each new location event. With a track file it unzips and parses the file off the main thread,
 * then marks the start and end. Every point lands in the shared mPoints list, and drawTrack
 * rebuilds the polyline and moves the camera from that list each time. The follow flag, toggled by
 * tv_zz, decides whether the camera centres on the newest point or fits the whole track.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dalvato.library.amap.Location;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.db.DbException;
import com.dalvato.library.db.sqlite.Selector;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.Zip4jUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.bean.DeviceRecordBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 设备轨迹地图。两种打开方式：
 * 正在打卡（deviceRecordBean）：起点、本机已记下的轨迹点，并随设备定位（事件42）延长轨迹，"追踪"让地图跟随设备；
 * 历史记录（file + locationMap）：解压上传的轨迹文件画出轨迹和起点、终点。
 */
@Route(path = "/main/DeviceMapActivity")
public class DeviceMapActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.tv_zz)
    TextView mTvZz;
    @BindView(R.id.tv_qd)
    TextView mTvQd;
    @BindView(R.id.tv_mdd)
    TextView mTvMdd;
    @BindView(R.id.tv_zd)
    TextView mTvZd;

    private AMap mMap;
    private DeviceBean mDeviceBean;
    private DeviceRecordBean mDeviceRecordBean;
    private File mFile;
    private HashMap<String, Location> mLocationMap;
    /**
     * Holds the whole track in order. Points are only added, and drawTrack always redraws from the
     * full list.
     */
    private final List<LatLng> mPoints = new ArrayList<>();
    private Polyline mPolyline;
    /**
     * The start and end markers stay null when their coordinates are missing; showMarker then does
     * nothing.
     */
    private Marker mDeviceMarker, mQdMarker, mZdMarker;
    /** 追踪：地图跟随设备当前位置 */
    private boolean mFollow;

    @Override
    protected void onCreateLifeCycle(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initExtras(Intent intent) {
        mDeviceBean = (DeviceBean) intent.getSerializableExtra("deviceBean");
        mDeviceRecordBean = (DeviceRecordBean) intent.getSerializableExtra("deviceRecordBean");
        mFile = (File) intent.getSerializableExtra("file");
        // Unchecked cast: the extra must be a HashMap of Location keyed "qd" and "zd", as read in
        // showHistory.
        mLocationMap = (HashMap<String, Location>) intent.getSerializableExtra("locationMap");
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle(mDeviceBean != null && mDeviceBean.getDeviceName() != null
                ? mDeviceBean.getDeviceName() + "轨迹" : "设备轨迹地图");
        mTitleBar.setLeft(v -> onBackPressed());
        mMap = mMapView.getMap();
        mMap.getUiSettings().setZoomControlsEnabled(false);
        // The start and end buttons start hidden and are revealed only by setMarker when a marker
        // is actually placed.
        mTvMdd.setVisibility(View.GONE);
        mTvQd.setVisibility(View.GONE);
        mTvZd.setVisibility(View.GONE);
        // The follow button exists only in recording mode, since only there does the track grow.
        mTvZz.setVisibility(mDeviceRecordBean != null ? View.VISIBLE : View.GONE);
        // Drawing waits for the map to finish loading. If both a record and a file are passed, the
        // record wins.
        mMap.setOnMapLoadedListener(() -> {
            AppConfig.mapFirstMove(mMap, 15f);
            if (mDeviceRecordBean != null) {
                showRecording();
            } else if (mFile != null) {
                showHistory();
            }
        });
    }

    /** 正在打卡：起点 + 本机记录的设备轨迹点（type 3，打卡起点之后） */
    private void showRecording() {
        // The constructor takes latitude before longitude.
        Location qd = new Location(mDeviceRecordBean.getQdLatitude(), mDeviceRecordBean.getQdLongitude());
        qd.setAddress(mDeviceRecordBean.getQd());
        qd.setDescription(mDeviceRecordBean.getQdbz());
        mQdMarker = setMarker(qd, "起点", R.drawable.start);
        try {
            // Selects stored type-3 locations with a time between the check-in time and now, both
            // in milliseconds.
            Selector selector = Selector.from(Location.class).where("type", "=", "3")
                    .and("time", ">=", DateUtil.getDateLong(mDeviceRecordBean.getQdDksj()))
                    .and("time", "<=", Calendar.getInstance().getTimeInMillis());
            List<Location> locations = BaseApp.getInstance().getDbUtils().findAll(selector);
            if (locations != null) {
                for (Location location : locations) {
                    mPoints.add(location.getLatLng());
                }
            }
        } catch (DbException e) {
            LoggerUtil.e(e);
        }
        drawTrack();
    }

    /** 历史记录：解压轨迹文件（密码 AppConfig.ZIP_PSD） */
    private void showHistory() {
        // Unzipping and parsing run on the computation scheduler and the points are delivered on
        // the main thread, so mPoints is only changed on the main thread here.
        Observable.fromCallable(() -> {
            List<LatLng> list = new ArrayList<>();
            File[] files = Zip4jUtil.unzip(mFile.getAbsolutePath(), AppConfig.ZIP_PSD);
            for (File file : files) {
                // Each extracted file is read whole and parsed as a list of Location. Points are
                // appended file by file in the order unzip returns them.
                List<Location> locations = Constants.parseArray(FileUtil.readFile(file.getAbsolutePath()), Location.class);
                for (Location location : locations) {
                    list.add(location.getLatLng());
                }
            }
            return list;
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<LatLng>>(mDisposables) {
                    @Override
                    protected void onSuccess(List<LatLng> data) {
                        // Markers are added before drawTrack, so the start and end buttons are
                        // visible by the time the camera moves.
                        mPoints.addAll(data);
                        if (mLocationMap != null) {
                            mQdMarker = setMarker(mLocationMap.get("qd"), "起点", R.drawable.start);
                            mZdMarker = setMarker(mLocationMap.get("zd"), "终点", R.drawable.end);
                        }
                        drawTrack();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Any exception from unzip, read or parse ends here and only shows a
                        // toast; the map stays without a track.
                        showToast("暂没有轨迹图");
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * Removes the previous polyline and adds a new one with all points, so every appended point
     * rebuilds the whole line.
     */
    private void drawTrack() {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        // With no points the old line is still removed, but no new line, marker or camera move
        // follows.
        if (mPoints.isEmpty()) {
            return;
        }
        mPolyline = mMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(mPoints).width(18));
        LatLng last = mPoints.get(mPoints.size() - 1);
        // The device marker appears only in recording mode. It is created on the first draw and
        // then only moved to the newest point.
        if (mDeviceRecordBean != null) {
            if (mDeviceMarker == null) {
                mDeviceMarker = mMap.addMarker(new MarkerOptions().position(last).anchor(.5f, .5f)
                        .title("设备位置").icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)));
            } else {
                mDeviceMarker.setPosition(last);
            }
        }
        // Follow mode centres on the last point and keeps the zoom. Otherwise the camera fits
        // every point with 100 px padding.
        if (mFollow) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(last));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : mPoints) {
                builder.include(point);
            }
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }

    /** 起点/终点标记；没有坐标（0）的不标记，对应按钮不显示 */
    private Marker setMarker(Location location, String title, int drawableId) {
        // A latitude or longitude of exactly 0 counts as missing, so no marker is added and its
        // button stays hidden.
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
            return null;
        }
        // Anchor (0.5, 1.0) puts the bottom centre of the pin on the coordinate. The snippet shows
        // the address in the info window.
        Marker marker = mMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(location.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource(drawableId)).title(title).snippet(location.getAddress()));
        marker.setObject(location);
        // Any drawable other than the start icon reveals the end button.
        if (R.drawable.start == drawableId) {
            mTvQd.setVisibility(View.VISIBLE);
        } else {
            mTvZd.setVisibility(View.VISIBLE);
        }
        return marker;
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // 42：打卡中的设备新定位（DeviceRecordHelper）
        if (event.getCode() == 42 && mDeviceRecordBean != null && event.getData() instanceof LatLng) {
            mPoints.add((LatLng) event.getData());
            drawTrack();
        }
    }

    @OnClick({R.id.iv_location, R.id.tv_zz, R.id.tv_qd, R.id.tv_zd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location:
                // Nothing happens until a current location is known.
                if (AppConfig.currentLocation != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(AppConfig.currentLocation.getLatLng()));
                }
                break;
            case R.id.tv_zz:
                // Toggling redraws at once, so switching follow off immediately fits the whole
                // track again.
                mFollow = !mFollow;
                mTvZz.setSelected(mFollow);
                mTvZz.setText(mFollow ? "取消追踪" : "追踪");
                drawTrack();
                break;
            case R.id.tv_qd:
                showMarker(mQdMarker);
                break;
            case R.id.tv_zd:
                showMarker(mZdMarker);
                break;
        }
    }

    private void showMarker(Marker marker) {
        if (marker != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            // Centres on the marker and opens its info window showing the title and address.
            marker.showInfoWindow();
        }
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_device_map;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before super.onDestroy, mirroring onCreate.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
