/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel, LuckSiege), a library
 * not served here in a version matching this project's calls: the chained options of one selection.
 * Picking is done by the phone's own picker, so only the count, selection mode, GIF filter,
 * pre-selected items and compression take effect; grid, preview and crop (uCrop) options are
 * accepted and have no effect.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final PictureSelectionConfig mConfig;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        mSelector = selector;
        mConfig = PictureSelectionConfig.getCleanInstance();
        mConfig.camera = camera;
    }

    /** 最大选择数量 */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE 单选 / PictureConfig.MULTIPLE 多选 */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mConfig.selectionMode = selectionMode;
        return this;
    }

    /** 是否压缩 */
    public PictureSelectionModel compress(boolean isCompress) {
        // Compression here uses Compressor (at most 1280 px a side, quality 80), where the library
        // compresses with its own Luban.
        mConfig.isCompress = isCompress;
        return this;
    }

    /** 小于该大小 (KB) 的图片不压缩 */
    public PictureSelectionModel minimumCompressSize(int size) {
        mConfig.minimumCompressSize = size;
        return this;
    }

    /** false 时丢弃选中的 GIF 图片 */
    public PictureSelectionModel isGif(boolean isGif) {
        mConfig.isGif = isGif;
        return this;
    }

    /** 已选择的图片; 相册选择的结果为这些加上新选的, 总数不超过 maxSelectNum */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        mConfig.selectionMedias = selectionMedia == null ? new ArrayList<LocalMedia>()
                : new ArrayList<>(selectionMedia);
        return this;
    }

    // 以下选项只属于原库自带的相册界面与 uCrop 裁剪, 系统选择器没有对应功能

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }

    /**
     * Starts the picking; the result comes to the caller's (fragment's, when created with one)
     * onActivityResult with requestCode, read with PictureSelector.obtainMultipleResult(data).
     * Does nothing when the activity is gone or the fragment is not attached.
     */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        Fragment fragment = mSelector.getFragment();
        if (fragment != null) {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        activity.overridePendingTransition(0, 0);
    }
}
