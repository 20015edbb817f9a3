/*
 * Builds the AMap navigation settings used by this library. configureOptions turns off the SDK's
 * built-in navigation layout, automatic route drawing, cross zoom view and traffic bar, and
 * installs custom start, end, car and direction bitmaps. generateOptions builds route-line
 * textures keyed by traffic state, and RouteOverLayUtils applies them to the overlays it draws
 * itself. The icon array is only handed out as is.
 */
package com.dalvato.library.amap.utils.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.dalvato.library.R;

public class NaviOptionsUtils {
    /**
     * Seventeen drawable ids, sou2 through sou18 in order. The array is shared, not copied, so a
     * caller writing into the array returned by getCustomIconTypes changes it for every later
     * caller.
     */
    private static int[] customIconTypes = { R.drawable.sou2,
            R.drawable.sou3, R.drawable.sou4, R.drawable.sou5,
            R.drawable.sou6, R.drawable.sou7, R.drawable.sou8,
            R.drawable.sou9, R.drawable.sou10, R.drawable.sou11,
            R.drawable.sou12, R.drawable.sou13, R.drawable.sou14,
            R.drawable.sou15, R.drawable.sou16, R.drawable.sou17,
            R.drawable.sou18 };

    public static int[] getCustomIconTypes(){
        return customIconTypes;
    }

    /**
     * Changes the given options in place and returns the same instance, so the call can be
     * chained. mContext is used only to decode the four bitmaps, and each one is decoded afresh on
     * every call.
     */
    public static AMapNaviViewOptions configureOptions(Context mContext, @NonNull AMapNaviViewOptions viewOptions){
        viewOptions.setReCalculateRouteForTrafficJam(false);
        //设置导航界面是否自动绘制路线
        viewOptions.setAutoDrawRoute(false);
        //设置导航界面UI是否显示
        viewOptions.setLayoutVisible(false);
        //设置路口放大图是否显示
        viewOptions.setModeCrossDisplayShow(false);
        //设置是否一直保持屏幕亮度
        viewOptions.setScreenAlwaysBright(true);
        //设置导航UI道路信息的路况条是否显示
        viewOptions.setTrafficBarEnabled(false);
        //设置自定义起始点图标
        viewOptions.setStartPointBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.driver_navi_start));
        //设置自定义终点图标
        viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.driver_navi_restdistance));
        //设置自定义导航车标
        viewOptions.setCarBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.driver_navi_car_circle));
        //设置导航界面路口放大图的四个角显示的行驶方向指示图标
        viewOptions.setFourCornersBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.driver_navi_direction));
        //设置小车图标的显示位置。
        viewOptions.setPointToCenter(0.5, 0.7);
        //设置引导线颜色
        viewOptions.setLeaderLineEnabled(Color.RED);
        //autoLockCar false-关闭自动锁车  |  true -启动自动锁车
        viewOptions.setAutoLockCar(false);

        // 设置路线显示区域
        RouteOverlayOptions overlayOptions = new RouteOverlayOptions();
        // Rect takes left, top, right and bottom, so this passes 100, 400, 100 and 100 in that
        // order; the top value is four times the others.
        overlayOptions.setRect(new Rect(100, 400, 100, 100));
        viewOptions.setRouteOverlayOptions(overlayOptions);
        return viewOptions;
    }

    /**
     * Loads six textures and maps them onto traffic states. The no texture serves both the normal
     * route and unknown traffic. resources is read only for the screen density.
     */
    public static RouteOverlayOptions generateOptions(Resources resources) {

        BitmapDescriptor no = BitmapDescriptorFactory
                .fromResource(R.drawable.custtexture_no);
        BitmapDescriptor aolr = BitmapDescriptorFactory
                .fromResource(R.drawable.custtexture_aolr);
        BitmapDescriptor green = BitmapDescriptorFactory
                .fromResource(R.drawable.custtexture_green);
        BitmapDescriptor slow = BitmapDescriptorFactory
                .fromResource(R.drawable.custtexture_slow);
        BitmapDescriptor bad = BitmapDescriptorFactory
                .fromResource(R.drawable.custtexture_bad);
        BitmapDescriptor grayred = BitmapDescriptorFactory
                .fromResource(R.drawable.custtexture_grayred);
        RouteOverlayOptions options = new RouteOverlayOptions();
        // The line width is 24 density-independent pixels scaled to physical pixels. For example,
        // density 3.0 gives 72 px and density 1.5 gives 36 px.
        options.setLineWidth(24 * resources.getDisplayMetrics().density);
        options.setNormalRoute(no.getBitmap());
        options.setArrowOnTrafficRoute(aolr.getBitmap());
        options.setSmoothTraffic(green.getBitmap());
        options.setUnknownTraffic(no.getBitmap());
        options.setSlowTraffic(slow.getBitmap());
        options.setJamTraffic(bad.getBitmap());
        options.setVeryJamTraffic(grayred.getBitmap());

        return options;

    }
}
