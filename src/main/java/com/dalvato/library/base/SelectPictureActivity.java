package com.dalvato.library.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.utils.LoggerUtil;

import java.util.List;

/**
 * @desc : 图片选择中转页面
 * A transparent page without layout that opens the picture selector with the options set last on
 * PictureSelector (openGallery / openCamera and the chained setters) and hands the picked pictures
 * to a listener instead of the caller's onActivityResult. Declare it in the manifest with a
 * translucent theme, e.g. android:theme="@android:style/Theme.Translucent.NoTitleBar".
 */
public class SelectPictureActivity extends Activity {
    /** Only one selection runs at a time, so the listener of the latest start is kept here. */
    private static OnSelectPictureListener sOnSelectPictureListener;

    public interface OnSelectPictureListener {
        /**
         * @param requestCode PictureConfig.CHOOSE_REQUEST
         * @param localMedias 选择的图片, 取消时为空列表
         */
        void selectPictureCallBack(int requestCode, List<LocalMedia> localMedias);
    }

    /**
     * Configure the selection on PictureSelector first, without calling forResult; the listener is
     * called on the main thread when the selection ends, also with an empty list when cancelled.
     */
    public static void start(Activity activity, OnSelectPictureListener listener) {
        if (activity == null) {
            return;
        }
        // Static, so a later start replaces the listener of an earlier one that hasn't ended yet.
        sOnSelectPictureListener = listener;
        activity.startActivity(new Intent(activity, SelectPictureActivity.class));
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated page is still waiting for the selector's result, so it does not open it again.
        if (savedInstanceState == null) {
            // The request code is passed to the listener unchanged, whatever the result was.
            startActivityForResult(new Intent(this, PictureSelectorActivity.class), PictureConfig.CHOOSE_REQUEST);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        LoggerUtil.e("SelectPictureActivity select size = " + localMedias.size());
        // Cleared before the call, so a new start made inside the callback keeps its own listener.
        OnSelectPictureListener listener = sOnSelectPictureListener;
        sOnSelectPictureListener = null;
        if (listener != null) {
            listener.selectPictureCallBack(requestCode, localMedias);
        }
        // The transparent page closes with no animation, so the caller appears to receive the
        // result directly.
        finish();
        overridePendingTransition(0, 0);
    }
}
