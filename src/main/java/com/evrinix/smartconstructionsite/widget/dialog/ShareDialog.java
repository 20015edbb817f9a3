/*
 * Lets the user pick one of three share targets in a bottom sheet and shares a webpage (title,
 * text, link) through ShareSDK with a thumbnail. A tap dismisses the sheet, shows a progress
 * dialog and calls share. share resolves the image in one of two ways. With no mImgUrl it uses the
 * launcher icon, cached in the private cache. Otherwise it uses a cache file named from the URL's
 * MD5: the file is reused if present, or downloaded after a storage-permission check. A permission
 * denial or download error falls back to the icon. doShare fills the parameters per platform. set
 * replaces title, text, link and listener for the next share; mImgUrl is fixed at construction.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.DownloadUtil;
import com.dalvato.library.http.progress.ProgressListener;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.yanzhenjie.permission.AndPermission;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.ShareEnum;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareDialog implements View.OnClickListener {

    private DialogPlus mDialogPlus;
    private BaseActivity mActivity;
    /**
     * Each target's row, icon and text all route to onClick, so a tap anywhere in the row starts
     * the share.
     */
    private final LinearLayout mLineQq, mLineWechat, mLineWechatmoments;
    private String mImgUrl, mTitle, mContent, mUrl;
    private PlatformActionListener mPlatformActionListener;


    public ShareDialog(BaseActivity activity, String title, String content, String url, String imgUrl, PlatformActionListener platformActionListener) {
        mActivity = activity;
        mTitle = title;
        mContent = content;
        mUrl = url;
        mImgUrl = imgUrl;
        mPlatformActionListener = platformActionListener;

        DialogPlusBuilder builder = DialogPlus.newDialog(mActivity);
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_share);
        builder.setContentHolder(viewHolder);
        builder.setOverlayBackgroundResource(R.color.transparent);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(true);

        mDialogPlus = builder.create();
        View view = mDialogPlus.getHolderView();

        mLineQq = view.findViewById(R.id.line_qq);
        mLineWechat = view.findViewById(R.id.line_wechat);
        mLineWechatmoments = view.findViewById(R.id.line_wechatmoments);
        mLineQq.setOnClickListener(this);
        mLineWechat.setOnClickListener(this);
        mLineWechatmoments.setOnClickListener(this);

        view.findViewById(R.id.iv_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        view.findViewById(R.id.iv_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_wechat).setOnClickListener(this);
        view.findViewById(R.id.iv_wechatmoments).setOnClickListener(this);
        view.findViewById(R.id.tv_wechatmoments).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each group of three ids maps to one ShareEnum; taps on other views fall through with no
        // action.
        switch (v.getId()) {
            case R.id.line_qq:
            case R.id.iv_qq:
            case R.id.tv_qq://qq
                mDialogPlus.dismiss();
                mActivity.showProgressDialog();
                share(ShareEnum.QQ);
                break;
            case R.id.line_wechat:
            case R.id.iv_wechat:
            case R.id.tv_wechat://微信好友
                mDialogPlus.dismiss();
                mActivity.showProgressDialog("请稍后");
                share(ShareEnum.Wechat);
                break;
            case R.id.line_wechatmoments:
            case R.id.iv_wechatmoments:
            case R.id.tv_wechatmoments://微信朋友圈
                mDialogPlus.dismiss();
                mActivity.showProgressDialog("请稍后");
                share(ShareEnum.WechatMoments);
                break;
        }
    }


    public void show() {
        try {
            mDialogPlus.show();
        } catch (Exception e) {
            LoggerUtil.e(e);
        }
    }

    /**
     * Thumbnails are forced to 150 by 150 pixels whatever the source shape, so a 600 by 300 image
     * becomes a square 150 by 150.
     */
    private final int THUMB_SIZE = 150;

    /**
     * Decodes the file and falls back to the launcher icon when decoding throws or yields null. It
     * then scales to THUMB_SIZE, returning null only if scaling fails.
     */
    public Bitmap getImage(File mFile) {
        Bitmap template = null;
        try {
            template = BitmapFactory.decodeFile(mFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (null == template) {
                template = BitmapFactory.decodeResource(BaseApp.getInstance().getResources(), R.mipmap.ic_launcher);
            }
            return Bitmap.createScaledBitmap(template, THUMB_SIZE, THUMB_SIZE, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. With needRecycle true, bmp must not
     * be used after this call.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void set(String title, String content, String url, PlatformActionListener platformActionListener) {
        mTitle = title;
        mContent = content;
        mUrl = url;
        mPlatformActionListener = platformActionListener;
    }

    public void share(ShareEnum shareEnum) {
        if (StringUtil.isEmpty(mImgUrl)) {//没有图片
            shareIcon(shareEnum);
        } else {
            // The same URL always maps to the same file name, so a repeated share reuses the
            // earlier download.
            String mFileName = FileUtil.getMd5FileName(mImgUrl);
            File baseCacheFile = FileUtil.getBaseCacheFile();
            File mFile = new File(baseCacheFile, mFileName);
            if (mFile.exists()) {
                doShare(shareEnum, mFile.getAbsoluteFile());
            } else {
                checkDownloadPermission(shareEnum, mFile);
            }
        }
    }

    private void shareIcon(ShareEnum shareEnum) {
        // The icon is decoded even when the cached file already exists; it is written only on the
        // first share.
        Bitmap mBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
        // A fixed key gives one shared icon file for all shares without an image URL.
        String mFileName = FileUtil.getMd5FileName("ic_launcher");
        File basePrivateCacheFile = FileUtil.getBasePrivateCacheFile();
        File mFile = new File(basePrivateCacheFile, mFileName);
        if (mFile.exists()) {
            doShare(shareEnum, mFile.getAbsoluteFile());
        } else {
            //压缩并写入文件
            FileUtil.saveCompressBitmap(mFile, mBitmap);
            doShare(shareEnum, mFile.getAbsoluteFile());
        }
    }

    public void doShare(ShareEnum shareEnum, File mFile) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // The platform is looked up by the enum's name string, which must match a platform name
        // registered with ShareSDK.
        Platform plat = ShareSDK.getPlatform(shareEnum.getName());

        sp.setTitle(mTitle);
        sp.setText(mContent);
        // The QQ branch takes the link as a title URL; the other targets take it as the page URL.
        if (shareEnum == ShareEnum.QQ) {
            sp.setTitleUrl(mUrl);
        } else {
            sp.setUrl(mUrl);
        }

        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Only QQ gets a file path; the Wechat targets get in-memory bitmap data below instead.
        if (shareEnum.equals(ShareEnum.QQ)) {
            sp.setImagePath(mFile.getAbsolutePath());
        }
        //微信
        if (shareEnum == ShareEnum.Wechat || shareEnum == ShareEnum.WechatMoments) {
            // getImage yields a 150 by 150 thumbnail, or null if both decoding and the icon
            // fallback fail.
            sp.setImageData(getImage(mFile));
        }

        // The listener is attached only when one was supplied, through the constructor or set.
        if (null != mPlatformActionListener) {
            plat.setPlatformActionListener(mPlatformActionListener);
        }
        plat.share(sp);
    }

    public void downLoadShareImage(ShareEnum shareEnum, File mFile) {
        DownloadUtil.download(mImgUrl, mFile, new ProgressListener() {
            @Override
            public void update(long current, long total, boolean done) {
                if (total != 0) {
                    // Converts bytes to a percentage, for example 512 of 2048 gives 25. The long
                    // multiplication avoids int overflow on large files, and a total of 0 is
                    // skipped to avoid division by zero.
                    int progress = (int) ((current * 100) / total);
                    LoggerUtil.e("progress = " + progress);
                }
            }
        }, new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LoggerUtil.e(e);
                // A failed download still shares, using the launcher icon instead of the remote
                // image.
                shareIcon(shareEnum);
            }

            @Override
            public void onComplete() {
                // The downloaded file is shared only once the download completes.
                doShare(shareEnum, mFile);
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    public void checkDownloadPermission(ShareEnum shareEnum, File mFile) {
        // Only write access to external storage is checked before downloading. A denial falls back
        // to the icon share, so the user's tap leads to a share either way.
        if (AndPermission.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downLoadShareImage(shareEnum, mFile);
        } else {
            AndPermission.with(mActivity).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(permissions -> {
                downLoadShareImage(shareEnum, mFile);
            }).onDenied(list -> {
                shareIcon(shareEnum);
            }).start();
        }
    }
}
