/*
 * Parcelable navigation request made of an optional start, an end and an emulator flag. It is
 * built through Builder and rebuilt from a Parcel by CREATOR.
 */
package com.dalvato.library.amap.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.navi.model.NaviLatLng;

/**
 * 导航参数：起点（可空，空时先定位）、终点、是否模拟导航
 */
public class NaviActionData implements Parcelable {

    /**
     * Null means no start was given.
     */
    private NaviLatLng startLatlng;
    private NaviLatLng endLatlng;
    private boolean emulatorNavi;

    /**
     * Private, so instances come only from Builder.build or CREATOR.
     */
    private NaviActionData(NaviLatLng startLatlng, NaviLatLng endLatlng, boolean emulatorNavi) {
        this.startLatlng = startLatlng;
        this.endLatlng = endLatlng;
        this.emulatorNavi = emulatorNavi;
    }

    public NaviLatLng getStartLatlng() {
        return startLatlng;
    }

    public NaviLatLng getEndLatlng() {
        return endLatlng;
    }

    public boolean isEmulatorNavi() {
        return emulatorNavi;
    }

    /**
     * The end is passed to build rather than set, so every build call has to name one; the start
     * defaults to null and the flag to false.
     */
    public static class Builder {
        private NaviLatLng startLatlng;
        private boolean emulatorNavi;

        public Builder setStartLatlng(NaviLatLng startLatlng) {
            this.startLatlng = startLatlng;
            return this;
        }

        public Builder setEmulatorNavi(boolean emulatorNavi) {
            this.emulatorNavi = emulatorNavi;
            return this;
        }

        public NaviActionData build(NaviLatLng endLatlng) {
            return new NaviActionData(startLatlng, endLatlng, emulatorNavi);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (start, end, flag) must match the read order in createFromParcel.
        dest.writeParcelable(startLatlng, flags);
        dest.writeParcelable(endLatlng, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false, and read back as byte ==
        // 1.
        dest.writeByte((byte) (emulatorNavi ? 1 : 0));
    }

    public static final Creator<NaviActionData> CREATOR = new Creator<NaviActionData>() {
        @Override
        public NaviActionData createFromParcel(Parcel source) {
            // The NaviLatLng class loader lets the parcelable be found when unparcelling; a null
            // written here reads back as null.
            NaviLatLng start = source.readParcelable(NaviLatLng.class.getClassLoader());
            NaviLatLng end = source.readParcelable(NaviLatLng.class.getClassLoader());
            return new NaviActionData(start, end, source.readByte() == 1);
        }

        @Override
        public NaviActionData[] newArray(int size) {
            return new NaviActionData[size];
        }
    };
}
