/*
 * Callback that receives the result of a reverse geocoding request.
 */
package com.dalvato.library.amap;

import com.amap.api.services.geocoder.RegeocodeAddress;

/**
 * 逆地理编码（经纬度转地址）成功的回调
 */
public interface OnAddressSearchListener {
    void searchAddress(RegeocodeAddress regeocodeAddress);
}
