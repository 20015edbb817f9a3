/*
 * Configures and launches the PictureSelector image picker for an activity or fragment. Instances
 * come only from the static factories, which bind a PictureSelector and an optional listener. The
 * many selector overloads fill in presets and funnel into two full selector methods that build a
 * PictureSelectionModel. With no listener, the model is launched for a result under the given
 * request code, 188 by default, so the result arrives through the host's activity-result handling.
 * With a listener, SelectPictureActivity is started instead, and its callback reaches the listener
 * after a 100 ms delay through a shared MainExecutor.
 */
package com.dalvato.library.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.base.SelectPictureActivity;
import com.yanzhenjie.permission.util.MainExecutor;

import java.util.List;

/**
 * @desc : 图片选择工具类
 */
public class PictureSelectorUtil {
    private PictureSelector                                 mPictureSelector;
    private SelectPictureActivity.OnSelectPictureListener   mOnSelectPictureListener;
    private Activity                                        mActivity;
    /**
     * One executor is shared by every instance for the delayed listener callbacks.
     */
    private static MainExecutor                             EXECUTOR = new MainExecutor();
    /**
     * Private so that construction goes through the factories; mActivity is used only on the
     * listener path.
     */
    private PictureSelectorUtil(Activity activity,
                                PictureSelector pictureSelector, SelectPictureActivity.OnSelectPictureListener listener) {
        mPictureSelector = pictureSelector;
        mOnSelectPictureListener = listener;
        mActivity = activity;
    }

    public static PictureSelectorUtil getPictureSelectorWithActivity(Activity activity) {
        return getPictureSelectorWithActivity(activity, null);
    }

    public static PictureSelectorUtil getPictureSelectorWithActivity(Activity activity,
                                                                     SelectPictureActivity.OnSelectPictureListener selectPictureListener) {
        // Passing no listener, as the one-argument factories do, makes selections return through
        // forResult instead of a callback.
        return new PictureSelectorUtil(activity, PictureSelector.create(activity), selectPictureListener);
    }

    public static PictureSelectorUtil getPictureSelectorWithFragment(Fragment fragment) {
        return getPictureSelectorWithFragment(fragment, null);
    }

    public static PictureSelectorUtil getPictureSelectorWithFragment(Fragment fragment,
                                                                     SelectPictureActivity.OnSelectPictureListener selectPictureListener) {
        // fragment.getActivity() is null when the fragment is not attached. The listener path then
        // returns without starting anything, while the no-listener path still calls forResult.
        return new PictureSelectorUtil(fragment.getActivity(), PictureSelector.create(fragment), selectPictureListener);
    }


    /**
     * 多张图片选择
     *
     * @param maxSelectNum  最大可以选择多少张, 上限为9
     * @param selectedItems 已经选择的数据
     */
    public void selectorPhoto(boolean isOpenCamera, int maxSelectNum, List<LocalMedia> selectedItems) {
        // Multi-select preset with preview on and no crop; the zero ratio values skip
        // withAspectRatio.
        selector(isOpenCamera, maxSelectNum, 0, 0, false, false, true, selectedItems);
    }

    public void selectorPhoto(boolean isOpenCamera, int maxSelectNum, List<LocalMedia> selectedItems, int requestCode) {
        selector(isOpenCamera, maxSelectNum, 0, 0, false, false, true, selectedItems, requestCode);
    }


    public void selectorSinglePhoto(boolean isOpenCamera) {
        // Single-image preset with a null preselection list; a count of 1 also picks single
        // selection mode below.
        selector(isOpenCamera, 1, 0, 0, false, false, true, null);
    }

    public void selectorSinglePhoto(boolean isOpenCamera, int requestCode) {
        selector(isOpenCamera, 1, 0, 0, false, false, true, null, requestCode);
    }

    /**
     * 选择一张图片, 需要截取要头像
     *
     * @param isOpenCamera
     */
    public void selectorSingleCrop(boolean isOpenCamera) {
        // Single image with circular crop and preview turned off.
        selector(isOpenCamera, 1, 0, 0, true, true, false, null);
    }

    public void selectorSingleCrop(boolean isOpenCamera, boolean isCircleCrop, int requestCode) {
        selector(isOpenCamera, 1, 0, 0, true, isCircleCrop, false, null, requestCode);
    }

    /**
     * 选择一张图片，圆形剪切
     */
    public void selectorSingleCropCircle(boolean isOpenCamera, int requestCode) {
        selectorSingleCrop(isOpenCamera, true, requestCode);
    }


    /**
     * Several images with circular crop; preview is off.
     */
    public void selectorCrop(boolean isOpenCamera, int maxSelectNum, List<LocalMedia> selectedItems) {
        selector(isOpenCamera, maxSelectNum, 0, 0, true, true, false, selectedItems);
    }


    public void selector(boolean isOpenCamera, int maxSelectNum, int withAspectRatioX, int withAspectRatioY,
                         boolean isCrop, boolean isCircleCrop, boolean isPreviewImage, List<LocalMedia> selectedItems) {
        // Defaults the request code to 188 for callers that do not supply one.
        selector(isOpenCamera, maxSelectNum, withAspectRatioX, withAspectRatioY, isCrop, isCircleCrop, isPreviewImage, selectedItems, 188);
    }


    public void selector(boolean isOpenCamera, int maxSelectNum, int withAspectRatioX, int withAspectRatioY,
                         boolean isCrop, boolean isCircleCrop, boolean isPreviewImage, List<LocalMedia> selectedItems, int requestCode) {
        PictureSelectionModel model;
        if (isOpenCamera) {
            model = mPictureSelector.openCamera(PictureMimeType.ofImage());
        } else {
            model = mPictureSelector.openGallery(PictureMimeType.ofImage());
        }
        // The count is capped at 9, and mode 1 is used only for exactly one image, mode 2
        // otherwise. For example, 12 becomes 9 in mode 2, and 0 or a negative count passes through
        // unchanged in mode 2.
        model.maxSelectNum(maxSelectNum <= 9 ? maxSelectNum : 9)
                .selectionMode(maxSelectNum == 1 ? 1 : 2);
        // Only X is checked, so a positive X with a Y of 0 is still passed on.
        if (withAspectRatioX > 0) {
            model.withAspectRatio(withAspectRatioX, withAspectRatioY);
        }
        // The crop-related switches all follow isCrop, while the crop frame and grid are hidden
        // whenever isCircleCrop is true.
        model.minSelectNum(1)                    // 最小选择数量
                .imageSpanCount(3)               // 每行显示个数
                .previewImage(isPreviewImage)    // 是否可预览图片
                .previewVideo(false)             // 是否可预览视频
                .enablePreviewAudio(false)       // 是否可播放音频
                .isCamera(true)                  // 是否显示拍照按钮

                .compress(true)                  // 是否压缩
                .minimumCompressSize(100)        // 小于100kb的图片不压缩
                .glideOverride(160, 160)         // 图片列表的缩图参数
                .isGif(true)                     // 是否显示gif图片

                .previewEggs(true)               // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)
                .hideBottomControls(false)       // 是否显示uCrop工具栏
                .showCropFrame(!isCircleCrop)    // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(!isCircleCrop)     //是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cropCompressQuality(60)         // 裁剪压缩质量
                .enableCrop(isCrop)              // 是否裁剪
                .freeStyleCropEnabled(isCrop)    // 裁剪框是否可拖拽
                .circleDimmedLayer(isCircleCrop) //是否圆形裁剪
                .rotateEnabled(isCrop)           // 裁剪是否可旋转图片
                .scaleEnabled(isCrop)            // 裁剪是否可放大缩小图片
                .isDragFrame(isCrop)             // 是否可拖动裁剪框
                .selectionMedia(selectedItems);
        // forResult is called only when no listener is set. In the listener branch the model is
        // configured, but this method launches SelectPictureActivity instead.
        if (mOnSelectPictureListener == null) {
            model.forResult(requestCode);
        } else {
            if (mActivity == null) {
                return;
            }
            // The wrapper forwards the requestCode that SelectPictureActivity reports, not the
            // requestCode argument of this method.
            SelectPictureActivity.start(mActivity, new SelectPictureActivity.OnSelectPictureListener() {
                @Override
                public void selectPictureCallBack(final int requestCode, final List<LocalMedia> localMedias) {
                    // 延迟100ms后在主线程回调选择结果
                    EXECUTOR.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read when the delayed task runs, not when it was
                            // posted.
                            if (mOnSelectPictureListener != null) {
                                mOnSelectPictureListener.selectPictureCallBack(requestCode, localMedias);
                            }
                        }
                    }, 100);
                }
            });
        }
    }

    public void selector(int maxSelectNum, List<LocalMedia> selectedItems) {
        // Gallery-only shortcut without cropping.
        selector(maxSelectNum, selectedItems, false);
    }

    public void selector(int maxSelectNum, List<LocalMedia> selectedItems, boolean isCircleCrop) {
        // Uses the same default request code, 188, as the camera-capable selector.
        selector(maxSelectNum, selectedItems, isCircleCrop, 188);
    }

    public void selector(int maxSelectNum, List<LocalMedia> selectedItems, boolean isCircleCrop, int requestCode) {
        PictureSelectionModel model;
        // Always opens the gallery; this variant takes no camera option.
        model = mPictureSelector.openGallery(PictureMimeType.ofImage());
        // Same cap and mode rule as the other selector: at most 9, and mode 1 only for exactly one
        // image.
        model.maxSelectNum(maxSelectNum <= 9 ? maxSelectNum : 9).selectionMode(maxSelectNum == 1 ? 1 : 2);

        // Cropping here is turned on only by isCircleCrop, so any crop is circular. Compression
        // size limit, crop quality, rotation, scaling and aspect ratio are left unset.
        model.minSelectNum(1)                    // 最小选择数量
                .imageSpanCount(3)               // 每行显示个数
                .previewImage(true)              // 是否可预览图片
                .previewVideo(false)             // 是否可预览视频
                .enablePreviewAudio(false)       // 是否可播放音频
                .isCamera(true)                  // 是否显示拍照按钮

                .compress(true)                  // 是否压缩
                .glideOverride(160, 160)         // 图片列表的缩图参数
                .isGif(true)                     // 是否显示gif图片

                .previewEggs(true)               // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)
                .hideBottomControls(false)       // 是否显示uCrop工具栏
                .showCropFrame(!isCircleCrop)    // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(!isCircleCrop)     //是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .enableCrop(isCircleCrop)        // 是否裁剪
                .freeStyleCropEnabled(isCircleCrop)    // 裁剪框是否可拖拽
                .circleDimmedLayer(isCircleCrop) //是否圆形裁剪
                .selectionMedia(selectedItems);

        // Same dispatch as the camera-capable selector: forResult without a listener, otherwise
        // SelectPictureActivity with the delayed relay.
        if (mOnSelectPictureListener == null) {
            model.forResult(requestCode);
        } else {
            if (mActivity == null) {
                return;
            }
            SelectPictureActivity.start(mActivity, new SelectPictureActivity.OnSelectPictureListener() {
                @Override
                public void selectPictureCallBack(final int requestCode, final List<LocalMedia> localMedias) {
                    // 延迟100ms后在主线程回调选择结果
                    EXECUTOR.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnSelectPictureListener != null) {
                                mOnSelectPictureListener.selectPictureCallBack(requestCode, localMedias);
                            }
                        }
                    }, 100);
                }
            });
        }
    }
}
