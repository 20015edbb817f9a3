/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectorActivity, LuckSiege), a library
 * not served here in a version matching this project's calls: a small transparent activity, started by
 * PictureSelectionModel.forResult, that lets the phone's own picker (ACTION_GET_CONTENT) or camera
 * (ACTION_IMAGE_CAPTURE) pick the pictures, copies each one into the app's cache dir, compresses it
 * when asked and finishes with the list of LocalMedia (PictureSelector.obtainMultipleResult).
 * Must be declared in the manifest with a translucent theme, e.g.
 * android:theme="@android:style/Theme.Translucent.NoTitleBar".
 */
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import id.zelory.compressor.Compressor;

public class PictureSelectorActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 909;
    private static final int REQUEST_CAMERA = 910;
    private static final int REQUEST_PERMISSION = 911;
    private static final String STATE_CONFIG = "picture_config";
    private static final String STATE_CAMERA_URI = "picture_camera_uri";

    private PictureSelectionConfig mConfig;
    /** MediaStore 中供相机写入的临时条目, 复制后删除 */
    private Uri mCameraUri;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated (e.g. after the process was killed while the picker was open): wait for the result.
            mConfig = savedInstanceState.getParcelable(STATE_CONFIG);
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            if (mConfig == null) {
                mConfig = PictureSelectionConfig.getInstance();
            }
            return;
        }
        mConfig = PictureSelectionConfig.getInstance();
        if (!mConfig.camera && remainCount() <= 0) {
            showToast(String.format("你最多可以选择%d张图片", mConfig.maxSelectNum));
            finishCancel();
            return;
        }
        // Gallery picking asks for no permission here, because the system picker grants access to
        // the items the user chooses. PictureSelector 2.x shows its own album and requests storage
        // permission first.
        String[] permissions = mConfig.camera ? cameraPermissions() : new String[0];
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            startPick();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CONFIG, mConfig);
        outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
    }

    /** Camera needs CAMERA (declared by the app) and, below Android 10, storage to create the MediaStore entry. */
    private String[] cameraPermissions() {
        if (Build.VERSION.SDK_INT < 29) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showToast("请开启相机和存储权限");
                finishCancel();
                return;
            }
        }
        if (grantResults.length == 0) {
            finishCancel();
            return;
        }
        startPick();
    }

    private void startPick() {
        if (mConfig.camera) {
            startCamera();
        } else {
            startGallery();
        }
    }

    private void startGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (isMultiple()) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的相册");
            finishCancel();
        }
    }

    private void startCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Log.e(TAG, "create camera output failed", e);
            mCameraUri = null;
        }
        if (mCameraUri == null) {
            showToast("无法创建照片文件");
            finishCancel();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            deleteCameraUri();
            showToast("没有可用的相机");
            finishCancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA) {
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (mCameraUri != null) {
                    uris.add(mCameraUri);
                }
            } else if (data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        if (clipData.getItemAt(i).getUri() != null) {
                            uris.add(clipData.getItemAt(i).getUri());
                        }
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
        }
        if (uris.isEmpty()) {
            deleteCameraUri();
            finishCancel();
            return;
        }
        showProgressDialog();
        final boolean camera = requestCode == REQUEST_CAMERA;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = buildResult(uris, camera);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (result.isEmpty()) {
                            showToast("图片读取失败");
                            finishCancel();
                        } else {
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
                            setResult(RESULT_OK, intent);
                            finishQuietly();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs off the main thread. Gallery: the pre-selected items followed by the new picks, the new
     * ones cut to the free places; camera: the photo only.
     */
    private ArrayList<LocalMedia> buildResult(List<Uri> uris, boolean camera) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (!camera && mConfig.selectionMedias != null) {
            result.addAll(mConfig.selectionMedias);
        }
        int remain = camera ? 1 : remainCount();
        File dir = new File(getCacheDir(), "PictureSelector");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        int added = 0;
        for (int i = 0; i < uris.size() && added < remain; i++) {
            Uri uri = uris.get(i);
            String type = camera ? "image/jpeg" : getContentResolver().getType(uri);
            if (!mConfig.isGif && PictureMimeType.isGif(type)) {
                continue;
            }
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + "." + extensionOf(type));
            if (!copy(uri, file)) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setPictureType(type == null ? "image/jpeg" : type);
            result.add(media);
            added++;
        }
        if (camera) {
            deleteCameraUri();
        }
        if (added == 0) {
            return new ArrayList<>();
        }
        if (mConfig.isCompress) {
            for (LocalMedia media : result) {
                compress(media, dir);
            }
        }
        return result;
    }

    /**
     * Fills compressPath: GIFs, pictures under minimumCompressSize KB and files that cannot be
     * compressed keep their own path; others get a JPEG of at most 1280 px a side.
     */
    private void compress(LocalMedia media, File dir) {
        if (media.getCompressPath() != null && media.getCompressPath().length() > 0) {
            return;
        }
        String path = media.getPath();
        if (media.getPictureType() == null && path != null) {
            media.setPictureType(mimeTypeOf(path));
        }
        media.setCompressed(true);
        media.setCompressPath(path);
        if (path == null || PictureMimeType.isGif(media.getPictureType())) {
            return;
        }
        File file = new File(path);
        if (!file.isFile() || file.length() <= mConfig.minimumCompressSize * 1024L) {
            return;
        }
        try {
            // Compression uses Compressor with at most 1280 px a side and quality 80.
            // PictureSelector 2.x compresses with its bundled Luban, so output sizes and file
            // names differ from the library's.
            File compressed = new Compressor(this)
                    .setMaxWidth(1280)
                    .setMaxHeight(1280)
                    .setQuality(80)
                    .setDestinationDirectoryPath(new File(dir, "compress").getAbsolutePath())
                    .compressToFile(file, "C_" + file.getName().replaceAll("\\.\\w+$", "") + ".jpg");
            if (compressed != null && compressed.length() > 0) {
                media.setCompressPath(compressed.getAbsolutePath());
            }
        } catch (Exception | OutOfMemoryError e) {
            Log.e(TAG, "compress failed: " + path, e);
        }
    }

    private boolean copy(Uri uri, File file) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.length() > 0;
        } catch (Exception e) {
            Log.e(TAG, "copy failed: " + uri, e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String extensionOf(String mimeType) {
        String ext = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return ext == null ? "jpg" : ext;
    }

    private static String mimeTypeOf(String path) {
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type == null ? "image/jpeg" : type;
    }

    private boolean isMultiple() {
        return mConfig.selectionMode == PictureConfig.MULTIPLE && remainCount() > 1;
    }

    /** 还可以新选择的数量 */
    private int remainCount() {
        if (mConfig.selectionMode == PictureConfig.SINGLE) {
            return 1;
        }
        int selected = mConfig.selectionMedias == null ? 0 : mConfig.selectionMedias.size();
        return mConfig.maxSelectNum - selected;
    }

    private void deleteCameraUri() {
        if (mCameraUri != null) {
            try {
                getContentResolver().delete(mCameraUri, null, null);
            } catch (Exception e) {
                Log.e(TAG, "delete camera output failed", e);
            }
            mCameraUri = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            mProgressDialog.setMessage("请稍后");
            mProgressDialog.setCancelable(false);
        }
        try {
            mProgressDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "show progress failed", e);
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void finishCancel() {
        setResult(RESULT_CANCELED);
        finishQuietly();
    }

    private void finishQuietly() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
