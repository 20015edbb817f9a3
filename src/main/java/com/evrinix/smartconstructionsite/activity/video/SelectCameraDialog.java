/*
 * Shows the cameras of one EZDeviceInfo as a list dialog and reports the tapped row's index to
 * CameraItemClick. The caller sets the device info and the listener before showing the dialog. The
 * device info is also saved in the instance state and read back when the dialog is rebuilt, but
 * the listener is not saved.
 */
package com.evrinix.smartconstructionsite.activity.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

/**
 * Lets the user pick one camera of a device that has several; the choice goes to CameraItemClick
 * as the camera's index in the device's list.
 */
public class SelectCameraDialog extends DialogFragment {

    private static final String KEY_DEVICE_INFO = "select_camera_device_info";

    private EZDeviceInfo mEZDeviceInfo;
    private CameraItemClick mCameraItemClick;

    public interface CameraItemClick {
        void onCameraItemClick(EZDeviceInfo deviceInfo, int cameraItemIndex);
    }

    public void setEZDeviceInfo(EZDeviceInfo deviceInfo) {
        mEZDeviceInfo = deviceInfo;
    }

    public void setCameraItemClick(CameraItemClick cameraItemClick) {
        mCameraItemClick = cameraItemClick;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the field is empty, so the device info saved under KEY_DEVICE_INFO is
        // used instead.
        if (mEZDeviceInfo == null && savedInstanceState != null) {
            mEZDeviceInfo = savedInstanceState.getParcelable(KEY_DEVICE_INFO);
        }
        List<EZCameraInfo> cameras = mEZDeviceInfo.getCameraInfoList();
        // Names are built in list order, so which equals the camera's index in getCameraInfoList.
        String[] names = new String[cameras.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cameras.get(i).getCameraName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择摄像头")
                .setItems(names, (dialog, which) -> {
                    if (mCameraItemClick != null) {
                        mCameraItemClick.onCameraItemClick(mEZDeviceInfo, which);
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_DEVICE_INFO, mEZDeviceInfo);
    }
}
