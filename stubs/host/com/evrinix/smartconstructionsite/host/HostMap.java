// The host's part for running the app under Robolectric: the `map` command prints what the shown screen's
// maps hold (AMap's map is drawn by its native engine, which ShadowMapView replaces with a blank surface):
// for each map, the markers put on it (title and position), the lines drawn (their ends) and the last
// line's points.
package com.evrinix.smartconstructionsite.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.shadow.api.Shadow;

public class HostMap {

    /** The `map` command. */
    public static String command(HostDriver host) {
        Activity top = host.current();
        StringBuilder sb = new StringBuilder();
        List<MapView> maps = new ArrayList<>();
        if (top != null) {
            collect(top.getWindow().getDecorView(), maps);
        }
        if (maps.isEmpty()) {
            return "map: none shown\n";
        }
        for (MapView view : maps) {
            ShadowMapView map = Shadow.extract(view);
            sb.append("map: ").append(map.markers().size()).append(" markers, ")
                    .append(map.polylines().size()).append(" lines\n");
            for (MarkerOptions marker : map.markers()) {
                sb.append("  marker ").append(marker.getTitle()).append(' ').append(point(marker.getPosition())).append('\n');
            }
            for (PolylineOptions line : map.polylines()) {
                List<LatLng> points = line.getPoints();
                sb.append("  line ").append(points.size()).append(" points");
                if (!points.isEmpty()) {
                    sb.append(' ').append(point(points.get(0))).append(" → ").append(point(points.get(points.size() - 1)));
                }
                sb.append('\n');
            }
            if (!map.polylines().isEmpty()) {
                sb.append("  last line:");
                for (LatLng p : last(map.polylines()).getPoints()) {
                    sb.append(' ').append(point(p));
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    /** The points of the last line drawn on the shown screen's first map, or an empty list. */
    public static List<LatLng> lastLine(HostDriver host) {
        List<MapView> maps = new ArrayList<>();
        if (host.current() != null) {
            collect(host.current().getWindow().getDecorView(), maps);
        }
        if (maps.isEmpty()) {
            return new ArrayList<>();
        }
        ShadowMapView map = Shadow.extract(maps.get(0));
        return map.polylines().isEmpty() ? new ArrayList<>() : new ArrayList<>(last(map.polylines()).getPoints());
    }

    private static PolylineOptions last(List<PolylineOptions> lines) {
        return lines.get(lines.size() - 1);
    }

    private static String point(LatLng p) {
        return p == null ? "-" : String.format(Locale.US, "%.5f,%.5f", p.latitude, p.longitude);
    }

    private static void collect(View view, List<MapView> maps) {
        if (view instanceof MapView) {
            maps.add((MapView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), maps);
            }
        }
    }
}
