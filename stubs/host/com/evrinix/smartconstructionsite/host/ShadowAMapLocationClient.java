// The host's part for running the app under Robolectric: a shadow of AMap's location client
// (com.amap.api.location.AMapLocationClient, served jar). The real client needs AMap's location service and
// cloud; here it reports the host's position (HostGps, set with the `gps` command) to its listener on the
// main thread, once per startLocation, and again on every move while it keeps locating.
// Registered in src/test/resources/robolectric.properties (shadows=...).
package com.evrinix.smartconstructionsite.host;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    private AMapLocationClientOption mOption;
    private AMapLocationListener mListener;
    private AMapLocation mLast;
    private boolean mStarted;

    /**
     * Keeps neither context nor intent and binds no location service, unlike the real client;
     * fixes come only from HostGps.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void __constructor__(Context context, Intent intent) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    @Implementation
    protected void startLocation() {
        mStarted = true;
        // a once-only client stops after its fix; the default option keeps locating
        HostGps.listen(this, mOption == null || !mOption.isOnceLocation());
        deliver();
    }

    @Implementation
    protected void stopLocation() {
        mStarted = false;
        HostGps.listen(this, false);
    }

    @Implementation
    protected boolean isStarted() {
        return mStarted;
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        return mLast;
    }

    @Implementation
    protected void onDestroy() {
        stopLocation();
        mListener = null;
    }

    /** Posts the current fix to the listener on the main thread, as the client does. */
    void deliver() {
        AMapLocation fix = HostGps.fix();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fix.getErrorCode() == 0) {
                mLast = fix;
            }
            if (mOption != null && mOption.isOnceLocation()) {
                mStarted = false;
            }
            if (mListener != null) {
                mListener.onLocationChanged(fix);
            }
        });
    }
}
