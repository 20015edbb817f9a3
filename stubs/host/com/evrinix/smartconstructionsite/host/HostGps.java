// The host's part for running the app under Robolectric: the phone's position (a device).
// The host command `gps <lat> <lng> [address]` sets where the phone is; ShadowAMapLocationClient hands it
// to the app as AMap's location client would (an AMapLocation with coordinates, address and city), and a
// client that keeps locating (not once-only) gets each new position as it is set. Until a position is set
// the phone has no fix: the client reports AMap's error 13 (no GPS, no Wi-Fi or cell data).
package com.evrinix.smartconstructionsite.host;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostGps {

    /** AMap's error code when neither GPS nor network data give a position. */
    public static final int NO_FIX = 13;

    private static final Pattern REGIONS = Pattern.compile("^(.+?(?:省|自治区))?(.+?市)?(.+?(?:区|县))?");

    private static boolean sSet;
    private static double sLatitude;
    private static double sLongitude;
    private static String sAddress;
    /** Clients started for continuous locating: they get every new position. */
    private static final List<ShadowAMapLocationClient> sListening = new ArrayList<>();

    /** The `gps` command: "<lat> <lng> [address]"; answers the line the host prints. */
    public static String command(String args) {
        String[] parts = args.trim().split("\\s+", 3);
        if (parts.length < 2) {
            throw new IllegalArgumentException("usage: gps <lat> <lng> [address]");
        }
        set(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), parts.length > 2 ? parts[2].trim() : null);
        return "gps: " + sLatitude + "," + sLongitude + " " + sAddress;
    }

    /** Moves the phone and tells every client that keeps locating. */
    public static void set(double latitude, double longitude, String address) {
        sSet = true;
        sLatitude = latitude;
        sLongitude = longitude;
        sAddress = address != null && !address.isEmpty() ? address
                : String.format(Locale.US, "纬度%.6f 经度%.6f", latitude, longitude);
        for (ShadowAMapLocationClient client : new ArrayList<>(sListening)) {
            client.deliver();
        }
    }

    /** Forgets the position (the phone has no fix again). */
    public static void clear() {
        sSet = false;
        sListening.clear();
    }

    static void listen(ShadowAMapLocationClient client, boolean on) {
        sListening.remove(client);
        if (on) {
            sListening.add(client);
        }
    }

    /** The fix the location client reports now: the host's position, or error 13 when none is set. */
    static AMapLocation fix() {
        AMapLocation location = new AMapLocation("gps");
        location.setTime(System.currentTimeMillis());
        if (!sSet) {
            location.setErrorCode(NO_FIX);
            location.setErrorInfo("定位失败，GPS不可用，且没有WIFI和基站信息");
            return location;
        }
        location.setErrorCode(0);
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setLatitude(sLatitude);
        location.setLongitude(sLongitude);
        // Accuracy is always 10 metres and the source always GPS here, whereas AMap's client
        // reports the accuracy and source of each real fix.
        location.setAccuracy(10f);
        location.setCountry("中国");
        location.setAddress(sAddress);
        Matcher m = REGIONS.matcher(sAddress);
        String province = m.find() ? m.group(1) : null;
        String city = m.group(2);
        String district = m.group(3);
        location.setProvince(province != null ? province : "");
        // a fix always names a city (the app looks its address up again when it has none)
        location.setCity(city != null ? city : (province != null ? province : "未知"));
        location.setDistrict(district != null ? district : "");
        return location;
    }
}
