// The host's part for running the app under Robolectric: a shadow of AMap's map view
// (com.amap.api.maps.MapView, served 3D map jar). The real view draws the map with AMap's native engine
// and its tile cloud, neither of which runs here. The shadow gives the view a plain delegate instead: the
// map surface is a blank view, and the AMap the app gets takes every call (camera, markers, circles,
// settings) without drawing anything; markers and circles come back as real objects.
// Registered in src/test/resources/robolectric.properties (shadows=...).
package com.evrinix.smartconstructionsite.host;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IMapFragmentDelegate;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    private static final AtomicInteger sIds = new AtomicInteger();

    private IMapFragmentDelegate mDelegate;
    private Context mContext;

    @Implementation
    protected IMapFragmentDelegate getMapFragmentDelegate() {
        if (mDelegate == null) {
            mDelegate = (IMapFragmentDelegate) plain(IMapFragmentDelegate.class, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "setContext":
                        mContext = (Context) args[0];
                        // as the real delegate does: the SDK's bitmaps (BitmapDescriptorFactory) read resources through it
                        MapsInitializer.initialize(mContext);
                        return null;
                    case "onCreateView": {
                        View surface = new View(mContext);
                        surface.setBackgroundColor(Color.rgb(0xe8, 0xe8, 0xe0));
                        return surface;
                    }
                    case "isReady":
                        return true;
                    case "getMap":
                        return map();
                    default:
                        return null;
                }
            });
        }
        return mDelegate;
    }

    private Object mMap;
    private final List<PolylineOptions> mPolylines = new ArrayList<>();
    /**
     * These lists only grow. AMap's clear() and Marker.remove() take overlays off a real map, but
     * nothing here ever removes entries.
     */
    private final List<MarkerOptions> mMarkers = new ArrayList<>();

    /**
     * The map behind the view: loaded as soon as a listener asks (the blank surface has no tiles to
     * wait for); it keeps the lines and markers added to it for the host's `map` command.
     */
    private Object map() {
        if (mMap == null) {
            mMap = plain(IAMap.class, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "setOnMaploadedListener":
                    case "addOnMapLoadedListener":
                        if (args[0] != null) {
                            AMap.OnMapLoadedListener listener = (AMap.OnMapLoadedListener) args[0];
                            // This fires once for each registration, posted at once because
                            // nothing loads; a real map calls it only after its tiles are in.
                            new Handler(Looper.getMainLooper()).post(listener::onMapLoaded);
                        }
                        return null;
                    case "isMaploaded":
                        return true;
                    case "addPolyline":
                        mPolylines.add((PolylineOptions) args[0]);
                        return null;
                    case "addMarker":
                        mMarkers.add((MarkerOptions) args[0]);
                        return null;
                    default:
                        return null;
                }
            });
        }
        return mMap;
    }

    /** The lines drawn on this map, first first. */
    public List<PolylineOptions> polylines() {
        return mPolylines;
    }

    /** The markers put on this map, first first. */
    public List<MarkerOptions> markers() {
        return mMarkers;
    }

    private interface Answer {
        Object answer(Object proxy, Method method, Object[] args) throws Exception;
    }

    /**
     * A proxy of an interface: the given answer first (null = no answer of its own), then a plain
     * value of the method's return type.
     */
    private static Object plain(Class<?> type, Answer first) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "plain " + type.getSimpleName();
                }
            }
            Object answer = first == null ? null : first.answer(proxy, method, args);
            return answer != null ? answer : value(method.getReturnType(), args == null ? new Object[0] : args);
        });
    }

    /**
     * A plain value of a type: defaults for primitives, a plain proxy for an interface, and for a class
     * (Marker, Circle, UiSettings, lists) an object made by its constructor from plain proxies, the
     * call's own arguments and fresh ids.
     */
    private static Object value(Class<?> type, Object[] args) {
        if (type == void.class || type == String.class) return null;
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return (char) 0;
        if (type.isInterface()) return plain(type, null);
        if (type.isPrimitive() || type.isArray()) return null;
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            Object[] values = new Object[params.length];
            boolean ok = true;
            for (int i = 0; i < params.length && ok; i++) {
                values[i] = argument(params[i], args);
                ok = values[i] != null || !params[i].isPrimitive() && params[i] != Context.class;
            }
            if (!ok) continue;
            try {
                return constructor.newInstance(values);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // try the next constructor
            }
        }
        return null;
    }

    private static Object argument(Class<?> param, Object[] args) {
        for (Object arg : args) {
            if (arg != null && param.isInstance(arg)) return arg;
        }
        if (param == String.class) return "plain" + sIds.incrementAndGet();
        if (param.isInterface()) return plain(param, null);
        if (param.isPrimitive()) return value(param, args);
        return null;
    }
}
