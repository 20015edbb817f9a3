// The host's part for running the app under Robolectric: a shadow of AMap's input tips
// (com.amap.api.services.help.Inputtips, served jar), whose place cloud can't be reached here. It answers
// from the host's place list (HostPlaces) on the main thread as the SDK does: the places whose name or
// address holds the keyword, in the query's city, with code 1000.
// Registered in src/test/resources/robolectric.properties (shadows=...).
package com.evrinix.smartconstructionsite.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Inputtips.class)
public class ShadowInputtips {

    private InputtipsQuery mQuery;
    private Inputtips.InputtipsListener mListener;

    @Implementation
    protected void __constructor__(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    @Implementation
    protected void __constructor__(Context context, Inputtips.InputtipsListener listener) {
        mListener = listener;
    }

    @Implementation
    protected InputtipsQuery getQuery() {
        return mQuery;
    }

    @Implementation
    protected void setQuery(InputtipsQuery query) {
        mQuery = query;
    }

    @Implementation
    protected void setInputtipsListener(Inputtips.InputtipsListener listener) {
        mListener = listener;
    }

    @Implementation
    protected void requestInputtipsAsyn() {
        // Only the keyword and city are read; the query's other settings, such as its city limit
        // and location, are ignored here.
        List<Tip> tips = new ArrayList<>();
        if (mQuery != null) {
            for (HostPlaces.Place place : HostPlaces.search(mQuery.getKeyword(), mQuery.getCity())) {
                Tip tip = new Tip();
                tip.setID(place.id);
                tip.setName(place.name);
                tip.setAddress(place.address);
                tip.setDistrict(place.province() + place.city() + place.district());
                tip.setAdcode(place.adcode);
                tip.setTypeCode(place.typeCode);
                tip.setPostion(new LatLonPoint(place.latitude, place.longitude));
                tips.add(tip);
            }
        }
        Inputtips.InputtipsListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, ShadowWeatherSearch.OK);
            }
        });
    }
}
