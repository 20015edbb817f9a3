package com.dalvato.library.amap.base.navi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapModeCrossOverlay;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.RouteOverLay;
import com.dalvato.library.amap.utils.map.NaviOptionsUtils;
import com.dalvato.library.amap.utils.map.RouteOverLayUtils;

/**
 * 导航页基类：持有高德导航 mAMapNavi 和导航地图，画路线、车标，转交导航回调。
 * 子类给出加载状态（showLoading / showSuccess / showError）并处理需要的回调。
 */
public abstract class BaseNaviFragment extends Fragment implements AMapNaviListener {

    protected AMapNavi mAMapNavi;
    protected AMapModeCrossOverlay modeCrossOverlay;
    private AMapNaviView mNaviView;
    private RouteOverLay mRouteOverLay;
    private Marker mCarMarker;

    public abstract void showLoading(String message);

    public abstract void showSuccess();

    public abstract void showError(String message);

    protected void initAMapNavi() {
        mAMapNavi = AMapNavi.getInstance(getContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    protected void initNaviView(Bundle savedInstanceState, AMapNaviView naviView) {
        mNaviView = naviView;
        naviView.onCreate(savedInstanceState);
        naviView.setViewOptions(NaviOptionsUtils.configureOptions(getContext(), naviView.getViewOptions()));
        modeCrossOverlay = new AMapModeCrossOverlay(getContext(), naviView.getMap());
    }

    protected void initTurnView(NextTurnTipView... turnViews) {
        for (NextTurnTipView turnView : turnViews) {
            turnView.setCustomIconTypes(getResources(), NaviOptionsUtils.getCustomIconTypes());
        }
    }

    public AMapNaviView getNaviView() {
        return mNaviView;
    }

    /** 画出算好的路线 routeId（替换之前的路线） */
    protected void drawRouteViewOnNaviView(int routeId) {
        if (mAMapNavi == null || mNaviView == null) {
            return;
        }
        AMapNaviPath path = mAMapNavi.getNaviPaths().get(routeId);
        if (path == null) {
            return;
        }
        RouteOverLayUtils.cleanRouteOverLay(mRouteOverLay);
        mRouteOverLay = RouteOverLayUtils.drawRouteOverLay(getContext(), mNaviView.getMap(), path);
    }

    /** 下一个路口的转向箭头：导航的直线路线没有路口，只在到达时换成到达图标（由转向图标显示） */
    protected void drawArrow(NaviInfo naviInfo) {
        if (mNaviView != null && naviInfo != null && mCarMarker != null) {
            mCarMarker.setSnippet(naviInfo.getNextRoadName());
        }
    }

    /** 车标移到当前位置，非全览时地图跟随 */
    protected void drawAfterRoute(AMapNaviLocation location) {
        if (mNaviView == null || mNaviView.getMap() == null || location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
        if (mCarMarker == null) {
            MarkerOptions options = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).title("车辆");
            if (mNaviView.getViewOptions().getCarBitmap() != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(mNaviView.getViewOptions().getCarBitmap()));
            }
            mCarMarker = mNaviView.getMap().addMarker(options);
        } else {
            mCarMarker.setPosition(latLng);
        }
        if (mCarMarker != null) {
            mCarMarker.setRotateAngle(360 - location.getBearing());
        }
        if (!mNaviView.isRouteOverviewNow()) {
            mNaviView.getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNaviView != null) {
            mNaviView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNaviView != null) {
            mNaviView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        RouteOverLayUtils.cleanRouteOverLay(mRouteOverLay);
        mRouteOverLay = null;
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.destroy();
            mAMapNavi = null;
        }
        if (mNaviView != null) {
            mNaviView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }
}
