/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureSelectionConfig, LuckSiege), a
 * library not served here in a version matching this project's calls: the options of the current
 * selection, written by PictureSelectionModel and read by PictureSelectorActivity. As in the library
 * it is one shared instance, so an activity started later (e.g. SelectPictureActivity) picks up the
 * options set last; the activity keeps its own copy (Parcelable) across recreation.
 */
package com.luck.picture.lib.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the options this stub acts on; the library's config has many more, such as crop, grid
 * and preview settings.
 */
public final class PictureSelectionConfig implements Parcelable {
    /** true: 只拍照; false: 从相册选择 */
    public boolean camera;
    public int maxSelectNum = 9;
    public int selectionMode = PictureConfig.MULTIPLE;
    public boolean isCompress;
    /** 小于该大小 (KB) 的图片不压缩 */
    public int minimumCompressSize = 100;
    public boolean isGif = true;
    /** 已选择的图片, 相册选择的结果排在这些之后 */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private static PictureSelectionConfig sInstance = new PictureSelectionConfig();

    public static PictureSelectionConfig getInstance() {
        return sInstance;
    }

    /** 重置为默认选项, 每次 openGallery / openCamera 调用 */
    public static PictureSelectionConfig getCleanInstance() {
        sInstance = new PictureSelectionConfig();
        return sInstance;
    }

    public PictureSelectionConfig() {
    }

    private PictureSelectionConfig(Parcel in) {
        camera = in.readByte() != 0;
        maxSelectNum = in.readInt();
        selectionMode = in.readInt();
        isCompress = in.readByte() != 0;
        minimumCompressSize = in.readInt();
        isGif = in.readByte() != 0;
        selectionMedias = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (camera ? 1 : 0));
        dest.writeInt(maxSelectNum);
        dest.writeInt(selectionMode);
        dest.writeByte((byte) (isCompress ? 1 : 0));
        dest.writeInt(minimumCompressSize);
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeTypedList(selectionMedias);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel in) {
            return new PictureSelectionConfig(in);
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}
