// The host's part for running the app under Robolectric: a small list of places around the seeded sites in
// 南京市, standing in for AMap's place cloud. The shadows of AMap's input tips, POI search and reverse
// geocoding (ShadowInputtips, ShadowPoiSearch, ShadowGeocodeSearch) answer from it.
package com.evrinix.smartconstructionsite.host;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostPlaces {

    /** One place: id, name, address (province, city, district first), position, AMap type code, adcode. */
    public static class Place {
        public final String id;
        public final String name;
        public final String address;
        public final double latitude;
        public final double longitude;
        public final String typeCode;
        public final String adcode;

        Place(String id, String name, String address, double latitude, double longitude, String typeCode, String adcode) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.typeCode = typeCode;
            this.adcode = adcode;
        }

        public String province() {
            return part(1);
        }

        public String city() {
            return part(2);
        }

        public String district() {
            return part(3);
        }

        private String part(int group) {
            Matcher m = REGIONS.matcher(address);
            return m.find() && m.group(group) != null ? m.group(group) : "";
        }
    }

    private static final Pattern REGIONS = Pattern.compile("^(.+?(?:省|自治区))?(.+?市)?(.+?(?:区|县))?");

    /** How far from a place a position still takes the place's address (metres). */
    public static final int NEAR = 300;

    public static final List<Place> PLACES = Arrays.asList(
            new Place("B0FFPLACE1", "城东安置房二期工程项目部", "江苏省南京市栖霞区仙林大道18号", 32.1047, 118.9305, "120300", "320113"),
            new Place("B0FFPLACE2", "仙林建材市场", "江苏省南京市栖霞区文苑路9号", 32.118, 118.942, "060600", "320113"),
            new Place("B0FFPLACE3", "仙林中心加油站", "江苏省南京市栖霞区学海路1号", 32.112, 118.924, "010100", "320113"),
            new Place("B0FFPLACE4", "仙林湖公园", "江苏省南京市栖霞区仙林湖路", 32.124, 118.925, "110101", "320113"),
            new Place("B0FFPLACE5", "南京站", "江苏省南京市玄武区龙蟠路111号", 32.0879, 118.7975, "150200", "320102"),
            new Place("B0FFPLACE6", "南京南站", "江苏省南京市雨花台区玉兰路98号", 31.9688, 118.7973, "150200", "320114"),
            new Place("B0FFPLACE7", "滨江商务中心一期工程项目部", "江苏省南京市建邺区江东中路300号", 32.005, 118.729, "120300", "320105"));

    /** Places whose name or address holds the keyword, in the city asked for (any city when none). */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        // Only these seven fixed places are searched, by plain substring on name or address,
        // whereas AMap's POI search asks its online service.
        for (Place place : PLACES) {
            boolean inCity = city == null || city.isEmpty() || place.address.contains(city.replace("市", ""));
            if (inCity && (place.name.contains(key) || place.address.contains(key))) {
                found.add(place);
            }
        }
        return found;
    }

    public static Place byId(String id) {
        for (Place place : PLACES) {
            if (place.id.equals(id)) {
                return place;
            }
        }
        return null;
    }

    /** The nearest place within NEAR metres of a position, or null. */
    public static Place near(double latitude, double longitude) {
        Place best = null;
        float bestDistance = NEAR;
        for (Place place : PLACES) {
            float d = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(place.latitude, place.longitude));
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The address of a position: a place's within NEAR metres, else the nearest place's district with the coordinates. */
    public static Place describe(double latitude, double longitude) {
        Place near = near(latitude, longitude);
        if (near != null) {
            return near;
        }
        Place nearest = PLACES.get(0);
        float best = Float.MAX_VALUE;
        for (Place place : PLACES) {
            float d = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(place.latitude, place.longitude));
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        String area = nearest.province() + nearest.city() + nearest.district();
        return new Place("", area, String.format(Locale.US, "%s(%.5f,%.5f)", area, latitude, longitude),
                latitude, longitude, "", nearest.adcode);
    }
}
