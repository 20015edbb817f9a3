package com.evrinix.smartconstructionsite.activity.video;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

/**
 * Helpers for the camera cloud's beans.
 */
public class EZUtils {

    /**
     * The device's camera at the given index, or null when the device has no such camera.
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int cameraIndex) {
        if (deviceInfo == null) {
            return null;
        }
        List<EZCameraInfo> cameras = deviceInfo.getCameraInfoList();
        // A null list or an out-of-range index, including a negative one, gives null instead of an
        // exception.
        if (cameras == null || cameraIndex < 0 || cameraIndex >= cameras.size()) {
            return null;
        }
        return cameras.get(cameraIndex);
    }
}
