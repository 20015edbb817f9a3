// The host's part for running the app under Robolectric: a shadow of AMap's POI search
// (com.amap.api.services.poisearch.PoiSearch, served jar), whose place cloud can't be reached here. A search
// by id answers from the host's place list (HostPlaces) on the main thread as the SDK does: the place with
// its entrance and exit at its position and code 1000, or AMap's code 1901 (bad parameter) for an unknown id.
// Registered in src/test/resources/robolectric.properties (shadows=...).
package com.evrinix.smartconstructionsite.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PoiSearch.class)
public class ShadowPoiSearch {

    /** AMap's code for an invalid parameter. */
    public static final int INVALID_PARAMETER = 1901;

    private PoiSearch.Query mQuery;
    private PoiSearch.OnPoiSearchListener mListener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        mQuery = query;
    }

    @Implementation
    protected void setQuery(PoiSearch.Query query) {
        mQuery = query;
    }

    @Implementation
    protected PoiSearch.Query getQuery() {
        return mQuery;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        mListener = listener;
    }

    @Implementation
    protected void searchPOIIdAsyn(String id) {
        HostPlaces.Place place = HostPlaces.byId(id);
        PoiItem item = null;
        if (place != null) {
            LatLonPoint at = new LatLonPoint(place.latitude, place.longitude);
            item = new PoiItem(place.id, at, place.name, place.address);
            item.setProvinceName(place.province());
            item.setCityName(place.city());
            item.setAdName(place.district());
            item.setAdCode(place.adcode);
            item.setEnter(at);
            item.setExit(at);
        }
        PoiItem answer = item;
        PoiSearch.OnPoiSearchListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiItemSearched(answer, answer != null ? ShadowWeatherSearch.OK : INVALID_PARAMETER);
            }
        });
    }
}
