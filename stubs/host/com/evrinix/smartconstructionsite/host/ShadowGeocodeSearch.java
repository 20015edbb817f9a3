// The host's part for running the app under Robolectric: a shadow of AMap's geocoding
// (com.amap.api.services.geocoder.GeocodeSearch, served jar), whose cloud can't be reached here. A reverse
// lookup (position → address) answers on the main thread with code 1000 from the host's place list
// (HostPlaces): the address of a place within 300 m, else the district of the nearest place with the
// coordinates.
// Registered in src/test/resources/robolectric.properties (shadows=...).
package com.evrinix.smartconstructionsite.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {

    private GeocodeSearch.OnGeocodeSearchListener mListener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    @Implementation
    protected RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        // Only the point is read; the query's radius and coordinate type, which the real AMap
        // lookup uses, are ignored here.
        LatLonPoint point = query.getPoint();
        HostPlaces.Place place = HostPlaces.describe(point.getLatitude(), point.getLongitude());
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(place.address);
        address.setCountry("中国");
        address.setProvince(place.province());
        address.setCity(place.city());
        address.setDistrict(place.district());
        address.setAdCode(place.adcode);
        return address;
    }

    @Implementation
    protected void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        GeocodeSearch.OnGeocodeSearchListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, ShadowWeatherSearch.OK);
            }
        });
    }
}
