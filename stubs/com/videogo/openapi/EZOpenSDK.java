/*
 * Stand-in for the EZVIZ (Ys7) open SDK's com.videogo.openapi.EZOpenSDK, which is not served. There
 * is no video cloud here: set-up calls only record their arguments; the device list is the data file
 * devices.json beside this class, listed once an access token was given. Only the members this
 * project calls.
 */
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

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

    /**
     * Only records the key and returns true, unlike the SDK, which loads its native player
     * libraries here.
     */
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
     * The account's devices, one page (0-based) at a time: none until an access token is set.
     */
    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        if (sShowLog) {
            Log.d(TAG, "getDeviceList page " + pageIndex + " size " + pageSize + ", token set: " + (mAccessToken != null));
        }
        List<EZDeviceInfo> devices = new ArrayList<>();
        if (mAccessToken == null || mAccessToken.isEmpty()) {
            return devices;
        }
        // Pages through a bundled file with no network call, unlike the SDK, which requests the
        // list from the cloud.
        List<EZDeviceInfo> all = devices();
        for (int i = pageIndex * pageSize; i < all.size() && i < (pageIndex + 1) * pageSize; i++) {
            devices.add(all.get(i));
        }
        return devices;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        for (EZDeviceInfo device : devices()) {
            for (EZCameraInfo camera : device.getCameraInfoList()) {
                if (camera.getDeviceSerial().equals(deviceSerial) && camera.getCameraNo() == cameraNo) {
                    return new EZPlayer(device.getStatus() != 2);
                }
            }
        }
        return new EZPlayer(false);
    }

    private static List<EZDeviceInfo> devices() {
        try (InputStream in = EZOpenSDK.class.getResourceAsStream("devices.json")) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return JSON.parseObject(scanner.next(), new TypeReference<List<EZDeviceInfo>>() {
            }, Feature.SupportNonPublicField);
        } catch (IOException e) {
            throw new IllegalStateException("devices.json", e);
        }
    }
}
