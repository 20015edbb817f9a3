/*
 * Callback that receives each location once it is ready.
 */
package com.dalvato.library.amap;

/**
 * 定位成功（地址已补全并保存）的回调
 */
public interface OnLocationListener {
    void onLocationChanged(Location location);
}
