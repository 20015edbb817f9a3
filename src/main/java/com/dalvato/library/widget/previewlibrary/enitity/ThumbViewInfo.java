/*
 * Describes one image to preview and is passed inside an Intent as a Parcelable: URL, optional
 * pixel size, gif flag, the screen rectangle of its thumbnail and its index in the list.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order, since
 * a Parcel carries no field names.
 */
package com.dalvato.library.widget.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预览的一项：图片地址、是否 gif、缩略图在屏幕上的位置（预览从这里展开）、在列表中的位置
 */
public class ThumbViewInfo implements Parcelable {

    private String url;
    private int width;
    private int height;
    private boolean isGif;
    private Rect mBounds;
    private int position;

    public ThumbViewInfo(String url, boolean isGif) {
        // Width and height default to 0, meaning unknown.
        this(url, 0, 0, isGif);
    }

    /**
     * @param width  图片宽，未知时为 0
     * @param height 图片高，未知时为 0
     */
    public ThumbViewInfo(String url, int width, int height, boolean isGif) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.isGif = isGif;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGif() {
        return isGif;
    }

    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected ThumbViewInfo(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        isGif = in.readByte() != 0;
        // writeParcelable records a null when mBounds was never set, so bounds can come back null
        // here.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        // The boolean is written as one byte, 1 or 0; on reading, any nonzero byte counts as true.
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeParcelable(mBounds, flags);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static factory Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
