/*
 * Classifies the active connection as none, Wi-Fi or mobile, logs the result and records it in the
 * BasicApp instance before returning it.
 */
package com.dalvato.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvato.library.base.BasicApp;
import com.dalvato.library.bean.NetworkType;

/**
 * 描述：获取手机连接的网络类型
 */

public class NetWorkUtil {

    /**
     * 获取到当前的网络信息
     *
     * @param context
     * @return
     */
    public static NetworkType getNetWorkType(Context context) {
        NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        NetworkType netWorkType = NetworkType.NETWORK_NO;
        // With no active network, or one not in the CONNECTED state, the result stays NETWORK_NO.
        // Among connected networks, type 1 gives Wi-Fi and every other type counts as mobile.
        if (activeNetInfo != null && NetworkInfo.State.CONNECTED == activeNetInfo.getState()) {
            if (1 == activeNetInfo.getType()) {
                netWorkType = NetworkType.NETWORK_WIFI;

            } else {
                netWorkType = NetworkType.NETWORK_MOBILE;
            }
        }
        LoggerUtil.e("ConnectivityManager connect = " + netWorkType);
        BasicApp.getInstance().setNetConnectionType(netWorkType);
        return netWorkType;
    }
}
