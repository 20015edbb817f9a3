/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector, LuckSiege), a library not
 * served here in a version matching this project's calls (support-library Fragment, v2 builder):
 * entry point of the picture picking, which is done by the phone's own picker / camera through
 * PictureSelectorActivity.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    /** 结果回到 activity 的 onActivityResult */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /** 结果回到 fragment 的 onActivityResult */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * 从相册选择
     *
     * @param mimeType PictureMimeType.ofImage()
     */
    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored: only images are offered, where the library also offers video or
        // audio by it.
        return new PictureSelectionModel(this, false);
    }

    /**
     * 直接拍照
     *
     * @param mimeType PictureMimeType.ofImage()
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    /**
     * The pictures delivered to onActivityResult; an empty list when data is null (cancelled) or holds none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
