/*
 * Presents a bottom sheet with a title and two choices, album and camera. The choice is reported
 * through OnDialogNameClickListener as a boolean (true for album, false for camera) plus the label
 * currently shown. Each choice fires the callback and then dismisses the sheet. show gates opening
 * on runtime permissions through AndPermission, while showDialog opens the sheet directly. setText
 * and setVisiblePic adjust the labels and hide the album option.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dalvato.library.base.BaseActivity;
import com.yanzhenjie.permission.AndPermission;
import com.evrinix.smartconstructionsite.R;

public class SelectPicDialog {


    BaseActivity mActivity;
    private TextView mTvTitle, mTvPic, mTvCamera;
    private DialogPlus mDialogPlus;

    public SelectPicDialog(BaseActivity activity, OnDismissListener onDismissListener,
                           OnDialogNameClickListener onDialogNameClickListener) {
        mActivity = activity;

        DialogPlusBuilder builder = DialogPlus.newDialog(mActivity);
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_select_pic);
        builder.setContentHolder(viewHolder);
        builder.setContentBackgroundResource(mActivity.getResources().getColor(R.color.transparent));
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(true);
        builder.setOnDismissListener(onDismissListener);

        mDialogPlus = builder.create();
        View view = mDialogPlus.getHolderView();

        mTvTitle = view.findViewById(R.id.tv_title);
        mTvPic = view.findViewById(R.id.tv_pic);
        mTvCamera = view.findViewById(R.id.tv_camera);
        // These defaults hold until setText replaces them.
        mTvTitle.setText("选择照片");
        mTvPic.setText("相册");
        mTvCamera.setText("拍照");

        mTvPic.setOnClickListener(v -> {
            // The label is read at click time, so text set later through setText is what the
            // listener receives.
            onDialogNameClickListener.onClick(true, mTvPic.getText().toString());
            mDialogPlus.dismiss();
        });
        mTvCamera.setOnClickListener(v -> {
            onDialogNameClickListener.onClick(false, mTvCamera.getText().toString());
            mDialogPlus.dismiss();
        });
    }

    /**
     * 设置是否显示相册选项
     */
    public void setVisiblePic(boolean isVisible) {
        // GONE also removes the option's layout space, so the camera row moves up.
        mTvPic.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置相关提示语
     */
    public void setText(String title, String picText, String cameraText) {
        mTvTitle.setText(title);
        mTvPic.setText(picText);
        mTvCamera.setText(cameraText);
    }

    public void show() {
        // Every entry in PERMISSIONS must already be held to open at once. Otherwise they are
        // requested; a grant opens the sheet, and a denial only shows a toast.
        if (AndPermission.hasPermissions(mActivity, PERMISSIONS)) {
            showDialog();
        } else {
            AndPermission.with(mActivity).runtime().permission(PERMISSIONS).onGranted(permissions -> {
                showDialog();
            }).onDenied(list -> {
                mActivity.showToast("请先授予权，才能使用拍照功能");
            }).start();
        }
    }

    /**
     * Skips the permission check entirely; any exception from show is printed and swallowed.
     */
    public void showDialog() {
        try {
            mDialogPlus.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As an instance field initializer this array is set before the constructor body runs, so it
     * is ready by the time show is called.
     */
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
