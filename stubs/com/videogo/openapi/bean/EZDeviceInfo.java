/*
 * Stand-in for the EZVIZ (Ys7) open SDK's com.videogo.openapi.bean.EZDeviceInfo, which is not served:
 * a parcelable bean with the members this project reads.
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo implements Parcelable {

    private String deviceSerial;
    private String deviceName;
    private String deviceCover;
    /** 1 online, 2 offline */
    private int status;
    private int cameraNum;
    private List<EZCameraInfo> cameraInfoList = new ArrayList<>();

    public EZDeviceInfo() {
    }

    /**
     * The parcel carries only the fields above, fewer than the SDK's bean holds.
     */
    protected EZDeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        deviceName = in.readString();
        deviceCover = in.readString();
        status = in.readInt();
        cameraNum = in.readInt();
        cameraInfoList = in.createTypedArrayList(EZCameraInfo.CREATOR);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceCover() {
        return deviceCover;
    }

    public int getStatus() {
        return status;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeString(deviceCover);
        dest.writeInt(status);
        dest.writeInt(cameraNum);
        dest.writeTypedList(cameraInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "EZDeviceInfo{deviceSerial='" + deviceSerial + "', deviceName='" + deviceName + "', status=" + status
                + ", cameraNum=" + cameraNum + ", cameraInfoList=" + cameraInfoList + "}";
    }
}
