// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served): the navigator's callbacks (the ones
// the app receives: route calculated or failed, re-routing, guidance, crossings, position, arrival).
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {

    void onCalculateRouteSuccess(AMapCalcRouteResult result);

    void onCalculateRouteFailure(AMapCalcRouteResult result);

    void onReCalculateRouteForYaw();

    /**
     * This stub never calls this one or the cross callbacks, unlike the SDK's navigator.
     */
    void onReCalculateRouteForTrafficJam();

    void notifyParallelRoad(int parallelRoadType);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void showCross(AMapNaviCross cross);

    void hideCross();

    void showModeCross(AMapModelCross cross);

    void hideModeCross();

    void onArriveDestination();

    void onEndEmulatorNavi();

    void onLocationChange(AMapNaviLocation location);
}
