/*
 * Shows a vehicle's recorded track on an AMap map. initExtras reads a zip file and a map of named
 * locations from the intent. Once the map has loaded, setMoveLines unzips the file off the main
 * thread, parses each extracted file into Locations and collects their coordinates. Back on the
 * main thread it draws them as a textured polyline, adds start, destination and end markers, and
 * fits the camera to all of them. The three labels jump the camera to their marker, and startMove
 * can animate a car icon along a point list once the polyline exists.
 */
package com.evrinix.smartconstructionsite.activity.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.dalvato.library.amap.Location;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.Zip4jUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

/**
 * 车辆轨迹地图
 */
@Route(path = "/main/SmoothMoveActivity")
public class SmoothMoveActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_qd)
    TextView mTvQd;
    @BindView(R.id.tv_mdd)
    TextView mTvMdd;
    @BindView(R.id.tv_zd)
    TextView mTvZd;
    /**
     * Fetched once in initView; the listeners and helpers below assume it is set.
     */
    private AMap mMap;
    /**
     * 信息窗口布局
     */
    private View mInfoWindowLayout;
    /**
     * Text views inside the shared info window layout, assigned the first time getInfoWindowView
     * runs.
     */
    private TextView mTvTitle, mTvContent, mTvBz;
    /**
     * Created on the first startMove call and reused after that; its listener is cleared and it is
     * destroyed in onDestroy.
     */
    private MovingPointOverlay smoothMarker;
    private Marker marker;
    /**
     * Set by addPolylineInPlayGround; startMove refuses to run while it is still null.
     */
    private Polyline mPolyline;
    /**
     * Each stays null when its location is missing or has a zero coordinate, which is why onClick
     * checks them.
     */
    private Marker mZdMarker, mQdMarker, mMddMarker;
    /**
     * Read with the keys "qd", "mdd" and "zd" for start, destination and end.
     */
    private HashMap<String, Location> mLocationMap;
    private UiSettings mUiSettings;
    /**
     * Zip archive of track files, opened with AppConfig.ZIP_PSD.
     */
    private File mFile;

    @Override protected void onCreateLifeCycle(Bundle savedInstanceState) {
        // MapView needs its lifecycle calls forwarded; onResume, onPause, onSaveInstanceState and
        // onDestroy below do the same.
        mMapView.onCreate(savedInstanceState);
    }

    @Override protected void initExtras(Intent intent) {
        // getSerializableExtra returns null when an extra is absent; a null map simply adds no
        // markers later.
        mFile = (File) intent.getSerializableExtra("file");
        mLocationMap = (HashMap<String, Location>) intent.getSerializableExtra("locationMap");
    }

    @SuppressLint("CheckResult") @Override protected void initView() {
        mTitleBar.setTitle("车辆轨迹地图");
        mTitleBar.setLeft(v -> onBackPressed());
        // Guard so the map and its UI settings are fetched only once.
        if (mMap == null) {
            mMap = mMapView.getMap();
            mUiSettings = mMap.getUiSettings();
            mUiSettings.setMyLocationButtonEnabled(true);
            mMap.setMyLocationEnabled(false);
        }
        LoggerUtil.e("apply");
        // Waits for the map to finish loading, then moves the camera in first at zoom 12 and only
        // afterwards starts loading the track.
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override public void onMapLoaded() {
                AppConfig.mapFirstMove(mMap, 12f);
                setMoveLines();
            }
        });

        mMap.setInfoWindowAdapter(infoWindowAdapter);
        // Hides an open info window on tap; returning false leaves the SDK's default marker-click
        // handling in place.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                }
                return false;
            }
        });
    }

    private void setMoveLines() {
        // The 500 only starts the chain; apply ignores its argument and builds the list from the
        // file.
        Observable.just(500).map(new Function<Integer, List<LatLng>>() {
            @Override public List<LatLng> apply(Integer integer) throws Exception {
                LoggerUtil.e("apply");
                List<LatLng> list = new ArrayList<>();
                try {
                    // Points are added in the order of the archive entries and then in each file's
                    // order. A file that fails to read or parse is skipped, and a failed unzip
                    // returns an empty list.
                    File[] unzip = Zip4jUtil.unzip(mFile.getAbsolutePath(), AppConfig.ZIP_PSD);
                    for (int i = 0; i < unzip.length; i++) {
                        File file = unzip[i];
                        try {
                            String url = FileUtil.readFile(file.getAbsolutePath());
                            List<Location> locations = Constants.parseArray(url, Location.class);
                            for (int j = 0; j < locations.size(); j++) {
                                list.add(locations.get(j).getLatLng());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ZipException e) {
                    e.printStackTrace();
                }
                return list;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<LatLng>>(mDisposables) {
                    @Override protected void onSuccess(List<LatLng> data) {
                        // An empty list still goes on to addPolylineInPlayGround; it then draws
                        // nothing and skips the camera fit.
                        if (data != null) {
                            addPolylineInPlayGround(data);
                            LoggerUtil.e("apply");
                        } else {
                            showToast("暂没有轨迹图");
                        }
                    }

                    @Override protected void onFail(int code, String msg) {
                        showToast("暂没有轨迹图");
                    }

                    @Override protected void onFinish() {

                    }
                });
    }

    /**
     * 开始移动
     */
    public void startMove(List<LatLng> list) {
        // Requires addPolylineInPlayGround to have run first.
        if (mPolyline == null) {
            showToast("请先设置路线");
            return;
        }
        /*  50代表可视区域与map边界的距离，单位为像素  */
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Uses the first and second-to-last points for the camera bounds, so the list needs at
        // least two points, with 50 px of padding.
        builder.include(list.get(0));
        builder.include(list.get(list.size() - 2));
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        // The car marker, centred on its coordinate, and its overlay are built once and reused on
        // later calls.
        if (smoothMarker == null) {
            marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).
                    anchor(.5f, .5f));
            smoothMarker = new MovingPointOverlay(mMap, marker);
        }

        LatLng drivePoint = list.get(0);
        // drivePoint is the list's own first point, so the nearest index is normally 0. Writing it
        // back then changes nothing, and subList covers the whole list; subList is a view backed
        // by the caller's list.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
        list.set(pair.first, drivePoint);
        List<LatLng> subList = list.subList(pair.first, list.size());
        // 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);
        // 设置滑动的总时间
        smoothMarker.setTotalDuration(40);
        // 设置滑动的信息窗口
        mMap.setInfoWindowAdapter(infoWindowAdapter);
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                }
                return false;
            }
        });
        // The car marker carries no Location object, so its info window shows whatever texts the
        // shared layout last held.
        marker.showInfoWindow();
        // 设置滑动的监听事件
        smoothMarker.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override public void move(final double v) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // 开始滑动
        smoothMarker.startSmoothMove();
    }

    /**
     * Both callbacks return the same single shared layout from getInfoWindowView.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        // 这部分是自定义的View
        @Override
        public View getInfoWindow(Marker marker) {

            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    private View getInfoWindowView(Marker marker) {
        // Inflated once and reused for every marker, so only one marker's details can be shown at
        // a time; the location icon is always hidden.
        if (mInfoWindowLayout == null) {
            mInfoWindowLayout = getLayoutInflater().inflate(R.layout.inforwindow, mMapView, false);
            mTvTitle = mInfoWindowLayout.findViewById(R.id.tv_title);
            mTvContent = mInfoWindowLayout.findViewById(R.id.tv_content);
            mTvBz = mInfoWindowLayout.findViewById(R.id.tv_bz);
            View iv_location = mInfoWindowLayout.findViewById(R.id.iv_location);
            iv_location.setVisibility(View.GONE);
        }
        Object object = marker.getObject();
        // Only markers made by setMarker carry a Location; for any other marker the texts from the
        // previous call stay as they are.
        if (object != null && object instanceof Location) {
            Location location = (Location) object;
            mTvTitle.setText(marker.getTitle());
            mTvContent.setText(marker.getSnippet());
            mTvBz.setText(location.getDescription());
        }
        return mInfoWindowLayout;
    }

    private void addPolylineInPlayGround(List<LatLng> list) {
        List<BitmapDescriptor> textureList = new ArrayList<>();
        List<Integer> bitList = new ArrayList<>();
        int[] colorTexture = {
                Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0),
                Color.argb(255, 255, 0, 0)
        };
        textureList.add(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));

        bitList.add(Integer.valueOf(0));
        bitList.add(Integer.valueOf(1));
        bitList.add(Integer.valueOf(2));
        // Draws the track with the custtexture drawable, gradient on, 18 px wide; the result is
        // kept so startMove can check for it.
        mPolyline = mMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(list).useGradient(true).width(18));
        // With an empty list and no valid marker locations, the builder has no points, so the
        // camera fit is skipped.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        //设置轨迹范围
        for (int i = 0; i < list.size(); i++) {
            // Every track point widens the bounds, so the final camera fit covers the whole line.
            builder.include(list.get(i));
        }

        //设置 起点终点位置
        if (mLocationMap != null && mLocationMap.size() > 0) {
            Location startLocation = mLocationMap.get("qd");
            // A zero latitude or longitude counts as unset, so a location at (0, 116.4) gets no
            // marker and its label stays hidden.
            if (startLocation != null && startLocation.getLatitude() != 0 && startLocation.getLongitude() != 0) {
                // This jump to the start point is replaced by the bounds animation at the end of
                // the method.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(startLocation.getLatLng()));
                builder.include(startLocation.getLatLng());
                mQdMarker = setMarker(startLocation, "起点", R.drawable.start);
                mTvQd.setVisibility(View.VISIBLE);
            }

            Location mddLocation = mLocationMap.get("mdd");
            // Same check as for the start point; this marker uses the pressed POI drawable.
            if (mddLocation != null && mddLocation.getLatitude() != 0 && mddLocation.getLongitude() != 0) {
                builder.include(mddLocation.getLatLng());
                mMddMarker = setMarker(mddLocation, "目的地", R.drawable.poi_marker_pressed);
                mTvMdd.setVisibility(View.VISIBLE);
            }

            Location zdLocation = mLocationMap.get("zd");
            // Same check again for the end point, which gets the end drawable.
            if (zdLocation != null && zdLocation.getLatitude() != 0 && zdLocation.getLongitude() != 0) {
                builder.include(zdLocation.getLatLng());
                mZdMarker = setMarker(zdLocation, "终点", R.drawable.end);
                mTvZd.setVisibility(View.VISIBLE);
            }
        }
        // Animates to the bounds with 100 px padding from the map edges; build() gives null when
        // no point was included.
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }

    private Marker setMarker(Location location, String title, int drawableId) {
        // The marker is anchored at its bottom centre so the icon's tip sits on the coordinate.
        // Its title and address snippet feed the info window.
        String address = location.getAddress();
        LatLng chestNutLatLng = location.getLatLng();
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5f, 1.0f).position(chestNutLatLng).icon(BitmapDescriptorFactory.fromResource(drawableId))
                .title(title).snippet(address).draggable(true);
        Marker marker = mMap.addMarker(options);
        // Attaching the Location lets getInfoWindowView find the description for this marker.
        marker.setObject(location);
        return marker;
    }

    @Override protected int setActivityLayout() {
        return R.layout.activity_smooth_move;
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

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared and the overlay destroyed before the MapView is, so no move
        // callbacks reach a torn-down map.
        if (smoothMarker != null) {
            smoothMarker.setMoveListener(null);
            smoothMarker.destroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Each label moves the camera at once, without animation, to its marker and opens its info
     * window. A label is made visible only when its marker was created, and the null checks cover
     * the other case.
     */
    @OnClick({R.id.tv_qd, R.id.tv_mdd, R.id.tv_zd}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qd:
                if (mQdMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(mQdMarker.getPosition()));
                    mQdMarker.showInfoWindow();
                }
                break;
            case R.id.tv_mdd:
                if (mMddMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(mMddMarker.getPosition()));
                    mMddMarker.showInfoWindow();
                }
                break;
            case R.id.tv_zd:
                if (mZdMarker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(mZdMarker.getPosition()));
                    mZdMarker.showInfoWindow();
                }
                break;
        }
    }
}
