/*
 * A navigation fragment base that owns the AMapNavi instance and the navi map view, and draws the
 * route, turn arrows and a car marker on top. The order matters: initAMapNavi registers the
 * fragment as a navigation listener, and initNaviView creates the view and cross overlay. Only
 * after both do the drawing helpers work; before that they return early. Subclasses drive those
 * helpers from the listener callbacks they override, and onDestroy stops navigation, unregisters
 * the listener and destroys the navigator and the view.
 */
package com.dalvato.library.amap.base.navi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amap.api.maps.AMapUtils;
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
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.RouteOverLay;
import com.dalvato.library.amap.utils.map.NaviOptionsUtils;
import com.dalvato.library.amap.utils.map.RouteOverLayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页基类：持有高德导航 mAMapNavi 和导航地图，画路线、车标，转交导航回调。
 * 子类给出加载状态（showLoading / showSuccess / showError）并处理需要的回调。
 */
public abstract class BaseNaviFragment extends Fragment implements AMapNaviListener {

    /**
     * Null until initAMapNavi runs and again after onDestroy, and every helper checks it before
     * use.
     */
    protected AMapNavi mAMapNavi;
    protected AMapModeCrossOverlay modeCrossOverlay;
    private AMapNaviView mNaviView;
    /**
     * The route currently on the map; drawArrow needs it, and a new route clears it first.
     */
    private RouteOverLay mRouteOverLay;
    /**
     * Created on the first drawAfterRoute call and only moved after that.
     */
    private Marker mCarMarker;
    /** 转向箭头的长度（米） */
    private static final int ARROW_METRES = 100;

    public abstract void showLoading(String message);

    public abstract void showSuccess();

    public abstract void showError(String message);

    /**
     * Must run before any route is calculated, or this fragment will not receive the navigation
     * callbacks; onDestroy removes the listener again.
     */
    protected void initAMapNavi() {
        mAMapNavi = AMapNavi.getInstance(getContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    /**
     * The view gets onCreate before its options are changed, and the cross overlay draws on the
     * same map.
     */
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
        // getNaviPaths is looked up by route id, so an id with no calculated path gives null and
        // nothing is drawn.
        AMapNaviPath path = mAMapNavi.getNaviPaths().get(routeId);
        if (path == null) {
            return;
        }
        // The old overlay is removed first; otherwise recalculated routes would pile up on the
        // map.
        RouteOverLayUtils.cleanRouteOverLay(mRouteOverLay);
        mRouteOverLay = RouteOverLayUtils.drawRouteOverLay(getContext(), mNaviView.getMap(), path);
    }

    /** 下一个路口的转向箭头：画在当前路段终点前 ARROW_METRES 米的路线上 */
    protected void drawArrow(NaviInfo naviInfo) {
        if (mRouteOverLay == null || mAMapNavi == null || naviInfo == null || mAMapNavi.getNaviPath() == null) {
            return;
        }
        // Step 1 finds the coordinate at the end of the current step by walking back from the
        // destination. Step 2 collects up to ARROW_METRES of route ending there. Example: five
        // points 50 m apart, path remaining 150 m and step remaining 50 m give beyond 100. The
        // walk stops at index 2 after 100 m. The arrow becomes points 0, 1 and 2.
        List<NaviLatLng> path = mAMapNavi.getNaviPath().getCoordList();
        // 当前路段终点：沿路线从终点往回，剩余距离减去本段剩余距离处
        int stepEnd = path.size() - 1;
        float fromEnd = 0;
        // This is the distance from the end of the current step to the destination; if it is 0 or
        // less, the loop does not run and stepEnd stays on the last point.
        int beyond = naviInfo.getPathRetainDistance() - naviInfo.getCurStepRetainDistance();
        // The loop stops at the first point at least beyond metres from the end, so it can go
        // slightly past the exact step end; stepEnd > 0 keeps it inside the list.
        while (stepEnd > 0 && fromEnd < beyond) {
            fromEnd += distance(path.get(stepEnd), path.get(stepEnd - 1));
            stepEnd--;
        }
        List<NaviLatLng> arrow = new ArrayList<>();
        arrow.add(path.get(stepEnd));
        float back = 0;
        // Points are inserted at the front so the arrow runs in driving order; it can be shorter
        // than ARROW_METRES near the start of the route.
        for (int i = stepEnd; i > 0 && back < ARROW_METRES; i--) {
            back += distance(path.get(i), path.get(i - 1));
            arrow.add(0, path.get(i - 1));
        }
        mRouteOverLay.drawArrow(arrow);
    }

    /**
     * Straight-line distance in metres between two route points, through AMapUtils.
     */
    private static float distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** 车标移到当前位置，非全览时地图跟随 */
    protected void drawAfterRoute(AMapNaviLocation location) {
        if (mNaviView == null || mNaviView.getMap() == null || location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
        // The marker is added once, with the car bitmap from the view options when one is set, and
        // later fixes only move it.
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
            // The rotation is taken as 360 minus the bearing, so a bearing of 90 becomes 270,
            // turning the marker the opposite way round.
            mCarMarker.setRotateAngle(360 - location.getBearing());
        }
        // During route overview the camera is left alone so the whole route stays in view.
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
        // The overlay is cleared and navigation is stopped and released before the view is
        // destroyed; nulling mAMapNavi makes later helper calls return early.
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

    /**
     * The listener callbacks are empty here, so subclasses override only the ones they use.
     */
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
