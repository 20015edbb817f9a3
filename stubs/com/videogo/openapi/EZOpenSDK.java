/*
 * Stand-in for the EZVIZ (Ys7) open SDK's com.videogo.openapi.EZOpenSDK, which is not served. There
 * is no video cloud here: set-up calls only record their arguments and device lists come back empty.
 * Only the members this project calls.
 */
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class EZOpenSDK {

    private static final String TAG = "EZOpenSDK";
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static boolean sShowLog;
    private static boolean sP2P;
    private static String sAppKey;

    private String mAccessToken;

    private EZOpenSDK() {
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public static void showSDKLog(boolean show) {
        sShowLog = show;
    }

    public static void enableP2P(boolean enable) {
        sP2P = enable;
    }

    public static boolean initLib(Application application, String appKey) {
        sAppKey = appKey;
        if (sShowLog) {
            Log.d(TAG, "initLib appKey = " + appKey + ", p2p = " + sP2P);
        }
        return true;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * The account's devices, one page (0-based) at a time. The stand-in has no cloud, so the list is
     * always empty.
     */
    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        if (sShowLog) {
            Log.d(TAG, "getDeviceList page " + pageIndex + " size " + pageSize + ", token set: " + (mAccessToken != null));
        }
        return new ArrayList<>();
    }
}
