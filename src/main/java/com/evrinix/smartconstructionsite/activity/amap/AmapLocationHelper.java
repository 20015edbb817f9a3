/*
 * Gets one sign-in position fix from a single shared AMap location client and hands it to a
 * caller. getInstance creates the client, its option and the helper together on the first call,
 * using the application context, and reuses them after that. startSingleLocation sets the sign-in
 * purpose, installs a new listener and starts the client. A fix is used only when its error code
 * is 0 and neither coordinate is 0. If its address or city is empty, a reverse geocode fills them
 * in first. The fix is then saved through BaseApp, and the caller is passed
 * AppConfig.currentLocation.
 */
package com.evrinix.smartconstructionsite.activity.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.dalvato.library.amap.Location;
import com.dalvato.library.amap.OnAddressSearchListener;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.constance.AppConfig;

public class AmapLocationHelper {
    private static AmapLocationHelper instance;
    private static AMapLocationClient aMapLocationClient;
    private static AMapLocationClientOption option;

    private AmapLocationHelper() {
    }

    public interface OnLocationListener {
        void getLocation(Location currentLocation);
    }

    /**
     * The three static fields are set together on the first call only, so startSingleLocation
     * depends on getInstance having been called first.
     */
    public static AmapLocationHelper getInstance() {
        if (instance == null) {
            aMapLocationClient = new AMapLocationClient(BaseApp.getInstance());
            option = new AMapLocationClientOption();
            instance = new AmapLocationHelper();
        }
        return instance;
    }

    /**
     * Each call replaces the listener on the shared client, so only the most recent caller's
     * listener is called. A fix that fails the checks is dropped, and the listener is not called
     * for it.
     */
    public void startSingleLocation(OnLocationListener onLocationListener) {
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        aMapLocationClient.setLocationOption(option);
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation aMapLocation) {
                // A latitude or longitude of exactly 0 counts as no fix, even when the error code
                // is 0.
                if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                    if (StringUtil.isEmpty(aMapLocation.getAddress()) || StringUtil.isEmpty(aMapLocation.getCity())) {
                        // The reverse geocode runs at the fix's own coordinates, and its city and
                        // formatted address are written into the fix before the save. The saved
                        // fix therefore carries them.
                        BaseApp.getInstance().getAddress(new OnAddressSearchListener() {
                            @Override
                            public void searchAddress(RegeocodeAddress regeocodeAddress) {
                                String formatAddress = regeocodeAddress.getFormatAddress();
                                aMapLocation.setCity(regeocodeAddress.getCity());
                                aMapLocation.setAddress(formatAddress);
                                BaseApp.getInstance().saveLocation(aMapLocation);
                                if (onLocationListener != null) {
                                    onLocationListener.getLocation(AppConfig.currentLocation);
                                }
                            }
                        }, new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                    } else {
                        // Both branches save before notifying, because the listener is passed
                        // AppConfig.currentLocation and not aMapLocation itself.
                        BaseApp.getInstance().saveLocation(aMapLocation);
                        if (onLocationListener != null) {
                            onLocationListener.getLocation(AppConfig.currentLocation);
                        }
                    }
                }
            }
        });
        aMapLocationClient.startLocation();
    }
}
