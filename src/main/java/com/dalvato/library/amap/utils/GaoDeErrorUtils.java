/*
 * Maps AMap route calculation error codes to Chinese messages.
 */
package com.dalvato.library.amap.utils;

/**
 * 高德导航算路错误码说明
 */
public class GaoDeErrorUtils {

    public static String getErrorInfo(int errorCode) {
        switch (errorCode) {
            case 2:
                return "网络超时或网络失败，请检查网络";
            case 3:
                return "起点错误，请检查起点坐标";
            case 4:
                return "协议解析错误";
            case 6:
                return "终点错误，请检查终点坐标";
            case 10:
                return "起点附近没有找到可行道路";
            case 11:
                return "终点附近没有找到可行道路";
            case 12:
                return "途经点附近没有找到可行道路";
            case 13:
                return "key鉴权失败";
            case 14:
                return "请求服务不存在";
            case 19:
                return "无法找到路线";
            case 20:
                return "起点到终点的距离过长";
            // Unlisted codes still show the number, so they can be looked up later.
            default:
                return "算路失败，错误码" + errorCode;
        }
    }
}
