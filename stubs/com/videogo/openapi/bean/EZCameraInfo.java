/*
 * Stand-in for the EZVIZ (Ys7) open SDK's com.videogo.openapi.bean.EZCameraInfo, which is not served:
 * a parcelable bean with the camera's serial, channel number and name.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EZCameraInfo implements Parcelable {

    private String deviceSerial;
    private int cameraNo;
    private String cameraName;

    public EZCameraInfo() {
    }

    /**
     * The parcel carries only these three fields, fewer than the SDK's bean holds.
     */
    protected EZCameraInfo(Parcel in) {
        deviceSerial = in.readString();
        cameraNo = in.readInt();
        cameraName = in.readString();
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(cameraNo);
        dest.writeString(cameraName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            return new EZCameraInfo(in);
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };

    @Override
    public String toString() {
        return "EZCameraInfo{deviceSerial='" + deviceSerial + "', cameraNo=" + cameraNo + ", cameraName='" + cameraName + "'}";
    }
}
