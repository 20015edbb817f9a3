/*
 * Runs one AMap location request and passes the answer to success or failure callbacks.
 */
package com.dalvato.library.amap.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德单次定位
 */
public class AmapLocationHelper {

    public interface OnLocationGetListener {
        void onLocationGetSuccess(AMapLocation amapLocation);

        void onLocationGetFail(AMapLocation amapLocationFail);
    }

    /**
     * Locates once; the client is destroyed after its one answer.
     */
    public static void startSingleLocate(Context context, final OnLocationGetListener listener) {
        // A new client is made on each call from the application context, so the request does not
        // hold on to the caller's context.
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is destroyed before any check, so it is released even when the
                // listener or the location is null.
                client.onDestroy();
                if (listener == null || aMapLocation == null) {
                    return;
                }
                // An error code of 0 counts as a successful fix; any other code goes to
                // onLocationGetFail with the same object.
                if (aMapLocation.getErrorCode() == 0) {
                    listener.onLocationGetSuccess(aMapLocation);
                } else {
                    listener.onLocationGetFail(aMapLocation);
                }
            }
        });
        client.startLocation();
    }
}
