/*
 * Fuel check-in screen for one car or one device: locates the user on an AMap map, then submits
 * the fuel price and amount with that location through CreateFuelTask. initExtras picks the car or
 * device bean, initView sets up the title and map and starts the first location fix, and each fix
 * replaces mLocation and the map marker. save sends a request only after a fix has arrived and
 * both fields are filled in. The lifecycle overrides forward each stage to the MapView.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MarkerOptions;
import com.dalvato.library.amap.Location;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.activity.amap.AmapLocationHelper;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.fuel.CreateFuelTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.MapContainer;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 加油打卡：定位加油地点，填写加油单价和加油额后提交（CreateFuelTask），加油人为当前用户。
 * extras: isCar，carBean 或 deviceBean。
 */
@Route(path = "/main/CarFuelSignActivity")
public class CarFuelSignActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.cct_jydd)
    CommonClickTab mCctJydd;
    @BindView(R.id.ce_jydj)
    CommonEdit mCeJydj;
    @BindView(R.id.ce_jye)
    CommonEdit mCeJye;
    @BindView(R.id.map_container)
    MapContainer mMapContainer;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Chooses which bean supplies the number and id. Only the bean matching this flag is read, so
     * the caller must pass that one.
     */
    private boolean mIsCar;
    private CarBean mCarBean;
    private DeviceBean mDeviceBean;
    private AMap mMap;
    /** 加油地点（定位结果） */
    private Location mLocation;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_car_fuel_sign;
    }

    @Override
    protected void initExtras(Intent intent) {
        // A missing isCar extra defaults to false, so the device bean is expected.
        mIsCar = intent.getBooleanExtra("isCar", false);
        mCarBean = (CarBean) intent.getSerializableExtra("carBean");
        mDeviceBean = (DeviceBean) intent.getSerializableExtra("deviceBean");
    }

    @Override
    protected void onCreateLifeCycle(Bundle savedInstanceState) {
        // The AMap MapView needs onCreate with the saved state before getMap is used in initView.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        String bh = mIsCar ? mCarBean.getBh() : mDeviceBean.getBh();
        // A null number is shown as an empty string after the title. The right-hand button is the
        // only path to save.
        mTitleBar.setTitle((mIsCar ? "车辆加油 " : "设备加油 ") + (bh == null ? "" : bh))
                .setLeft(v -> onBackPressed())
                .setRight("提交", v -> save());
        // Hands the ScrollView to the map container so map gestures and page scrolling can be
        // coordinated.
        mMapContainer.setScrollView(mScrollView);
        mMap = mMapView.getMap();
        // Moves the camera to a starting view at zoom 16 before any fix arrives; locate moves it
        // again to the fix.
        AppConfig.mapFirstMove(mMap, 16f);
        mCctJydd.setTextTabHint("正在定位...");
        locate();
    }

    /** 定位加油地点 */
    private void locate() {
        // Each call asks for one fix. The callback can arrive after the user has left, so it is
        // ignored when the activity is finishing or no location came back.
        AmapLocationHelper.getInstance().startSingleLocation(location -> {
            if (isFinishing() || location == null) {
                return;
            }
            mLocation = location;
            mCctJydd.setTextTab(location.getAddress());
            // Clearing the map before adding the marker keeps a single marker when the user
            // relocates with the location button.
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(location.getLatLng()).title(location.getAddress()));
            AppConfig.mapFirstMove(mMap, location.getLatLng(), 16f);
        });
    }

    @OnClick(R.id.iv_location)
    public void onClicked(View view) {
        if (view.getId() == R.id.iv_location) {
            locate();
        }
    }

    /**
     * Checks run in a fixed order: location, then unit price, then amount. Only the first missing
     * item is reported.
     */
    private void save() {
        if (mLocation == null) {
            showToast("请先定位加油地点");
            return;
        }
        String dj = mCeJydj.getEditText();
        String jye = mCeJye.getEditText();
        if (StringUtil.isEmpty(dj)) {
            showToast("请输入加油单价");
            return;
        }
        if (StringUtil.isEmpty(jye)) {
            showToast("请输入加油额");
            return;
        }
        showProgressDialog();
        // Arguments in order: current user id, car or device id, type 1 for a car and 2 for a
        // device, price and amount as typed, address, then longitude before latitude.
        new CreateFuelTask(this,
                BaseApp.getInstance().getUserBean().getUserId(),
                mIsCar ? mCarBean.getCarId() : mDeviceBean.getDeviceId(),
                mIsCar ? 1 : 2,
                dj, jye, mLocation.getAddress(),
                mLocation.getLongitude(), mLocation.getLatitude())
                .doPostMapObservable(new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String fuelId, int code, String msg) {
                        showToast(msg);
                        // Result code 1 tells the caller a record was created.
                        setResult(1);
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        // onFinish closes the progress dialog opened before the request.
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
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
