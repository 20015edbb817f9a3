// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served). AMap's navigator plans routes on its
// road cloud and guides along them; here a route is the straight way from start to end (points every 50 m,
// no road network), and guidance runs on the main thread's clock:
// - emulator navigation (type 2) moves along the route at the emulator speed, one position a second, then
//   reports arrival and the end of the emulation;
// - GPS navigation (type 1) follows the phone's position (AMap's location client), reports arrival within
//   50 m of the end and re-plans from where the phone is when it strays more than 200 m from the route.
// Each position goes to the listeners' onLocationChange (and, until arrival, onNaviInfoUpdate); the
// position feed keeps running after arrival until stopNavi or destroy, as the SDK's does.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {

    /** AMap's error codes of a route calculation: start and end point errors. */
    private static final int ERROR_START = 3;
    private static final int ERROR_END = 6;
    private static final int STEP_METRES = 50;
    private static final int ARRIVAL_METRES = 50;
    private static final int YAW_METRES = 200;
    /** Icon types of the turn tip: straight on, arrived. */
    private static final int ICON_STRAIGHT = 9;
    private static final int ICON_ARRIVED = 15;
    private static final long TICK_MS = 1000;
    /** Speed assumed for the remaining time when no speed is known (km/h). */
    private static final int DEFAULT_SPEED = 40;

    private static AMapNavi sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int nextRouteId = 12;
    private AMapNaviPath path;
    private int emulatorSpeed = 60;
    private int naviType;
    private boolean arrived;
    private double travelled;
    private AMapNaviLocation lastLocation;
    private AMapLocationClient gps;
    private final Runnable tick = this::emulatorTick;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi(context);
        }
        return sInstance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plans a drive from the first start to the first end (through the way points); the result comes to
     * the listeners on the main thread. False when there is no start or end to plan with.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        // The strategy argument is ignored here, while the SDK uses it to choose among its route
        // preferences.
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        final List<NaviLatLng> corners = new ArrayList<>();
        corners.add(from.get(0));
        if (wayPoints != null) {
            corners.addAll(wayPoints);
        }
        corners.add(to.get(0));
        handler.post(() -> {
            int error = !valid(from.get(0)) ? ERROR_START : !valid(to.get(0)) ? ERROR_END : 0;
            if (error != 0) {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(new int[0], error));
                }
                return;
            }
            AMapNaviPath planned = plan(corners);
            int id = nextRouteId++;
            paths.clear();
            paths.put(id, planned);
            path = planned;
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(new int[]{id}, 0));
            }
        });
        return true;
    }

    private static boolean valid(NaviLatLng p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180
                && !(p.getLatitude() == 0 && p.getLongitude() == 0);
    }

    private static AMapNaviPath plan(List<NaviLatLng> corners) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(corners.get(0));
        double length = 0;
        for (int i = 1; i < corners.size(); i++) {
            NaviLatLng a = corners.get(i - 1);
            NaviLatLng b = corners.get(i);
            double d = distance(a, b);
            length += d;
            int n = Math.max(1, (int) Math.ceil(d / STEP_METRES));
            for (int k = 1; k <= n; k++) {
                double f = (double) k / n;
                points.add(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
            }
        }
        return new AMapNaviPath(points, (int) Math.round(length));
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    /** Starts guidance on the planned route: 1 follows the phone's position, 2 emulates the drive. */
    public boolean startNavi(int type) {
        if (path == null) {
            return false;
        }
        stopNavi();
        naviType = type;
        arrived = false;
        travelled = 0;
        if (type == 2) {
            report(path.getStartPoint(), emulatorSpeed, bearing(0));
            handler.postDelayed(tick, TICK_MS);
        } else {
            gps = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(TICK_MS);
            gps.setLocationOption(option);
            gps.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation fix) {
                    if (fix != null && fix.getErrorCode() == 0 && naviType == 1) {
                        onGpsFix(fix);
                    }
                }
            });
            gps.startLocation();
        }
        return true;
    }

    private void emulatorTick() {
        if (naviType != 2 || path == null) {
            return;
        }
        if (arrived) {
            report(lastLocation.getCoord(), 0, lastLocation.getBearing());
        } else {
            travelled = Math.min(path.getAllLength(), travelled + emulatorSpeed / 3.6 * TICK_MS / 1000.0);
            int index = indexAt(travelled);
            report(path.getCoordList().get(index), emulatorSpeed, bearing(index));
            if (index == path.getCoordList().size() - 1) {
                arrived = true;
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onArriveDestination();
                }
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onEndEmulatorNavi();
                }
            }
        }
        if (naviType == 2) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void onGpsFix(AMapLocation fix) {
        NaviLatLng at = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
        if (!arrived && offRoute(at) > YAW_METRES) {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onReCalculateRouteForYaw();
            }
            List<NaviLatLng> from = new ArrayList<>();
            from.add(at);
            List<NaviLatLng> to = new ArrayList<>();
            to.add(path.getEndPoint());
            calculateDriveRoute(from, to, null, 0);
            return;
        }
        report(at, fix.getSpeed() * 3.6f, fix.getBearing());
        if (!arrived && distance(at, path.getEndPoint()) <= ARRIVAL_METRES) {
            arrived = true;
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onArriveDestination();
            }
        }
    }

    /** Tells the listeners where the car is and, before arrival, what is left of the route. */
    private void report(NaviLatLng at, float speed, float bearing) {
        // Accuracy is fixed at 10 here, while the SDK reports each fix's own accuracy.
        lastLocation = new AMapNaviLocation(at, 10f, speed, bearing, System.currentTimeMillis());
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onLocationChange(lastLocation);
        }
        if (arrived) {
            return;
        }
        int left = (int) Math.round(distance(at, path.getEndPoint()));
        int time = (int) Math.round(left / ((speed > 0 ? speed : DEFAULT_SPEED) / 3.6));
        // This route is one straight step, so the step distance is the whole distance left and the
        // next road name never changes; the SDK's routes have many steps.
        NaviInfo info = new NaviInfo(left, "目的地", left, time, left <= ARRIVAL_METRES ? ICON_ARRIVED : ICON_STRAIGHT);
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onNaviInfoUpdate(info);
        }
    }

    private int indexAt(double metres) {
        List<NaviLatLng> points = path.getCoordList();
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += distance(points.get(i - 1), points.get(i));
            if (sum >= metres - 0.5) {
                return i;
            }
        }
        return points.size() - 1;
    }

    private float bearing(int index) {
        List<NaviLatLng> points = path.getCoordList();
        if (points.size() < 2) {
            return 0;
        }
        NaviLatLng a = points.get(Math.max(0, Math.min(index, points.size() - 2)));
        NaviLatLng b = points.get(Math.max(1, Math.min(index + 1, points.size() - 1)));
        double angle = Math.toDegrees(Math.atan2(b.getLongitude() - a.getLongitude(), b.getLatitude() - a.getLatitude()));
        return (float) ((angle + 360) % 360);
    }

    private double offRoute(NaviLatLng at) {
        double nearest = Double.MAX_VALUE;
        for (NaviLatLng p : path.getCoordList()) {
            nearest = Math.min(nearest, distance(at, p));
        }
        return nearest;
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** The last position reported. */
    public AMapNaviLocation getLastLocation() {
        return lastLocation;
    }

    public void stopNavi() {
        naviType = 0;
        handler.removeCallbacks(tick);
        if (gps != null) {
            gps.stopLocation();
            gps.onDestroy();
            gps = null;
        }
    }

    /** Resumes guidance after the overview: guidance never pauses here, so there is nothing to resume. */
    public void resumeNavi() {
    }

    /**
     * Switches between main and side road. The stand-in's route has no parallel road: it tells the
     * listeners so (type 0) and plans the way again from the car's position.
     */
    public void switchParallelRoad() {
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.notifyParallelRoad(0);
        }
        if (path != null) {
            List<NaviLatLng> from = new ArrayList<>();
            from.add(lastLocation != null ? lastLocation.getCoord() : path.getStartPoint());
            List<NaviLatLng> to = new ArrayList<>();
            to.add(path.getEndPoint());
            calculateDriveRoute(from, to, null, 0);
        }
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        paths.clear();
        path = null;
        synchronized (AMapNavi.class) {
            sInstance = null;
        }
    }
}
