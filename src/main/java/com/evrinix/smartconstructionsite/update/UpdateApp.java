/*
 * Runs an in-app upgrade from a supplied UpdateBean: it shows a dialog, downloads the APK into a
 * cache folder, reports progress in the dialog and optionally in a notification, then opens the
 * system installer. update() is the entry point; it posts setup to the handler, which shows the
 * dialog. The user's buttons come back through onUpdateClick, which acts on mState (prepare,
 * start, error or done) to start, retry, send to background or install. The download callbacks
 * move mState forward. installApk hands the file to the installer only after hasSameSigner
 * confirms its package name and signing certificates match the running app.
 */
package com.evrinix.smartconstructionsite.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.DownloadUtil;
import com.dalvato.library.utils.AppUtil;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.yanzhenjie.permission.AndPermission;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.UpdateBean;
import com.evrinix.smartconstructionsite.receiver.NotifyClickReceiver;
import com.evrinix.smartconstructionsite.widget.dialog.UpdateDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class UpdateApp implements UpdateDialog.OnUpdateListener {

    public static final String INSTALL_APK = "INSTALL_APK";
    /**
     * Public and static, so it is shared across instances; checkUpdate resets it to 0.
     */
    public static int mLoadingProcess = 0;
    private static final int NO_UPDATA = 4;
    private static final int WHAT_PREPARE = 3;
    private static final int WHAT_PROGRESS = 1;
    private static final int WHAT_INSTALL = 2;
    private static final int WHAT_ERROR = -1;
    private static final int WHAT_DONE = 6;
    private static final int WHAT_START = 5;
    /**
     * Notification channel id, set in the constructor to the MD5 file name of the package name, so
     * it stays the same for each instance of the app.
     */
    private String mChannelId;
    private String mChannelName;
    /**
     * Notification id, taken from the download URL's hash in showDialog; the map and all
     * notification calls key on it.
     */
    private int mId;

    private boolean isBack; //是否后台下载
    private String mUpInfo;
    private UpdateDialog mUpdateDialog;
    private int mProgress;
    private ProgressBar mProgressBar;
    /**
     * Holds one of the WHAT_ constants. onUpdateClick reads it to decide what a button press
     * means.
     */
    private int mState;
    private String DOWNLOAD_URL = "";
    /**
     * Built in update() as app name + "_" + MD5 of the URL + ".apk", so the same URL always maps
     * to the same file name.
     */
    File downAPKFile = null;
    private String mDownloadFileName;
    private final File mDownLoadDir;
    private boolean upgrade;
    private BaseActivity mActivity;
    private int currentCode;
    private boolean isHint;

    private final NotificationManager mNotificationManager;
    /**
     * Caches the builder posted for each notification id, so progress updates change the existing
     * notification instead of building a new one.
     */
    private HashMap<Integer, NotificationCompat.Builder> mNotificationHashMap = new HashMap<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    // Sent by the setup that update() posts, once the file path and dialog text
                    // are ready.
                    case WHAT_PREPARE:
                        showDialog();
                        break;
                    // Only started when the user sends an active download to the background; it
                    // then polls mProgress, which the download callback keeps writing.
                    case WHAT_PROGRESS:
                        // The first tick builds and stores a notification; later ticks reuse the
                        // stored builder.
                        if (mNotificationHashMap.containsKey(mId)) {
                            updateNotification(mId, "正在下载", "当前下载：" + mProgress + "%", mProgress);
                        } else {
                            setNotification(mId, "正在下载", "当前下载：" + mProgress + "%", mProgress);
                        }
                        // At 100% the polling loop stops and installation starts; below that the
                        // notification refreshes every 300 ms until the download reaches 100 or fails.
                        if (mProgress == 100) {
                            handler.removeMessages(WHAT_PROGRESS);
                            installApk(downAPKFile);
                        } else {
                            handler.sendEmptyMessageDelayed(WHAT_PROGRESS, 300);
                        }
                        break;
                }
            }
        }
    };

    public UpdateApp(BaseActivity activity) {
        this.mActivity = activity;
        // The cache folder is fixed here, and update() creates it on demand.
        mDownLoadDir = new File(FileUtil.getBaseCacheFile(), "download");
        mNotificationManager = (NotificationManager) BaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mChannelId = FileUtil.getMd5FileName(BaseApp.getInstance().getPackageName());
        mChannelName = AppUtil.getAppName();
        // Channels exist only from API 26. Without one, notifications that name mChannelId would
        // not show on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(mChannelId,
                    mChannelName, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    private UpdateBean updateBean;

    /**
     * Only stores the hint flag and the installed version code and resets the shared progress
     * counter. The actual update data arrives later through update().
     */
    public void checkUpdate(boolean isHint) {
        this.isHint = isHint;
        currentCode = AppUtil.getAppVersionCode();
        mLoadingProcess = 0;
    }

    public void update(final UpdateBean updateBean) {
        this.updateBean = updateBean;
        // The setup runs on the handler's thread, so the WHAT_PREPARE message that follows is
        // queued on that same thread.
        handler.post(new Runnable() {
            public void run() {
                mDownloadFileName = FileUtil.getMd5FileName(updateBean.getUpdateLink());
                mUpInfo = updateBean.getUpdateLog();
                DOWNLOAD_URL = updateBean.getUpdateLink();
                upgrade = updateBean.isForcedUpgrade();
                if (!mDownLoadDir.exists()) {
                    mDownLoadDir.mkdirs();
                }
                downAPKFile = new File(mDownLoadDir, AppUtil.getAppName() + "_" + mDownloadFileName + ".apk");
                try {
                    Runtime.getRuntime().exec("chmod " + downAPKFile.toString() + " 777");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mState = WHAT_PREPARE;
                handler.sendEmptyMessage(WHAT_PREPARE);
            }
        });
    }

    /**
     * Pressing OK while a download is running (WHAT_START) matches no case and does nothing.
     * Cancel during WHAT_START keeps the download going and switches progress reporting to the
     * notification.
     */
    @Override
    public void onUpdateClick(boolean isOk) {
        if (isOk) {
            switch (mState) {
                case WHAT_PREPARE:
                    // The progress bar is revealed only on the first start; a retry from
                    // WHAT_ERROR finds it already visible.
                    mProgressBar.setVisibility(View.VISIBLE);
                    startDownd();
                    break;
                case WHAT_ERROR:
                    startDownd();
                    break;
                case WHAT_DONE:
                    installApk(downAPKFile);
                    break;
            }
        } else {
            switch (mState) {
                case WHAT_PREPARE:
                    mUpdateDialog.dismiss();
                    break;
                case WHAT_START:
                    // Marks the download as running in the background, so a later error also
                    // updates the notification.
                    isBack = true;
                    handler.sendEmptyMessage(WHAT_PROGRESS);
                    mUpdateDialog.dismiss();
                    break;
                default:
                    mUpdateDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Dialog text and the notification id depend on fields that update() sets first, so this must
     * run after update().
     */
    private void showDialog() {
        mState = WHAT_PREPARE;
        mId = DOWNLOAD_URL.hashCode();
        mUpdateDialog = new UpdateDialog(mActivity);
        mProgressBar = mUpdateDialog.getDownPb();
        mUpdateDialog.setTitle("版本升级").setContent(mUpInfo).setOk("立即下载").setCancel("取消");
        mUpdateDialog.setOnUpdateListener(this);
        mUpdateDialog.show();

    }

    public void startDownd() {
        mState = WHAT_START;
        mUpdateDialog.setTitle("正在下载...");
        // For a forced upgrade the dialog cannot be dismissed by back or outside taps. Its cancel
        // button still calls onUpdateClick(false).
        if (upgrade) {
            mUpdateDialog.setCancel("退出");
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.setCanceledOnTouchOutside(false);
        } else {
            mUpdateDialog.setCancel("后台下载");
        }
        checkDownLoadPermission();
    }

    /**
     * The download starts right away if the permission is already held, otherwise only after the
     * runtime grant. A denial shows a toast and leaves mState at WHAT_START.
     */
    public void checkDownLoadPermission() {
        if (AndPermission.hasPermissions(mActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
            download();
        } else {
            AndPermission.with(mActivity)
                    .runtime()
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .onGranted(data -> {
                        mActivity.showToast("授权成功");
                        download();
                    })
                    .onDenied(data -> mActivity.showToast("拒绝授权将不能正常下载，请重试"))
                    .start();
        }
    }

    public void download() {
        // Removes any earlier file at this path before DownloadUtil writes to it.
        if (downAPKFile.exists()) {
            downAPKFile.delete();
        }
        DownloadUtil.download(DOWNLOAD_URL, downAPKFile, (bytesRead, contentLength, done) -> {
            // A zero length would make the division fail, so ticks without a known size are
            // skipped. Example: 512000 of 2048000 bytes gives 100*512000/2048000 = 25.
            if (contentLength != 0) {
                mProgress = (int) (100 * bytesRead / contentLength);
                mProgressBar.setProgress(mProgress);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUpdateDialog.setTitle("已下载" + mProgress + "%");
                    }
                });
            }
        }, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LoggerUtil.e(e);
                // The partial file is deleted, and mState becomes WHAT_ERROR, so OK ("重新下载")
                // restarts through startDownd. Removing WHAT_PROGRESS stops the polling loop.
                downAPKFile.delete();
                mState = WHAT_ERROR;
                handler.removeMessages(WHAT_PROGRESS);
                mUpdateDialog.setCancel("取消");
                mUpdateDialog.setOk("重新下载");
                mUpdateDialog.setTitle("下载失败");
                if (isBack) {
                    updateNotification(mId, "下载失败", "当前下载：" + mProgress + "%", mProgress);
                }
            }

            @Override
            public void onComplete() {
                // WHAT_DONE makes the OK button ("安装") call installApk. The notification is
                // finished whether or not the download went to the background.
                mState = WHAT_DONE;
                mUpdateDialog.setCancel("取消");
                mUpdateDialog.setOk("安装");
                finishedDownload(mId, "下载完成", "当前下载：100%", INSTALL_APK, downAPKFile.getAbsolutePath());
            }
        });
    }

    public static void installApk(File file) {
        try {
            // A null file or a failed signer check returns silently, and any exception is only
            // logged, so callers get no result either way.
            if (file == null || !hasSameSigner(file)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the activity is started from the application context, not from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String authority = BaseApp.getInstance().getPackageName() + ".provider";
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    uri = FileProvider.getUriForFile(BaseApp.getInstance(), authority, file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    LoggerUtil.e(e);
                    uri = Uri.fromFile(file);
                }
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            BaseApp.getInstance().startActivity(intent);
        } catch (Exception e) {
            LoggerUtil.e(e);
        }
    }

    /**
     * Returns true only when the archive parses, names this app's package, and its signature set
     * equals the installed one. Sets are compared, so order and repeats do not matter. Any missing
     * data or exception gives false.
     */
    private static boolean hasSameSigner(File file) {
        try {
            Context context = BaseApp.getInstance();
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            LoggerUtil.e(e);
            return false;
        }
    }

    private void setNotification(int id, String title, String content, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.getInstance())
                .setChannelId(mChannelId)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setOnlyAlertOnce(true)
                .setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setAutoCancel(false);
        builder.setProgress(100, progress, false);
        mNotificationManager.notify(id, builder.build());
        // Stored so the next WHAT_PROGRESS tick goes to updateNotification.
        mNotificationHashMap.put(id, builder);
    }

    private void updateNotification(int id, String title, String content, int progress) {
        NotificationCompat.Builder builder = mNotificationHashMap.get(id);
        // Rebuilds a minimal builder if none is cached, for example when an error arrives for an
        // id that was never posted.
        if (builder == null) {
            builder = new NotificationCompat.Builder(BaseApp.getInstance())
                    .setChannelId(mChannelId)
                    .setSmallIcon(android.R.drawable.stat_sys_download);
            mNotificationHashMap.put(id, builder);
        }
        builder.setContentText(content);
        builder.setContentTitle(title);
        // Progress is capped at 100, the bar's maximum.
        builder.setProgress(100, progress >= 100 ? 100 : progress, false);
        mNotificationManager.notify(id, builder.build());
    }

    private void finishedDownload(int id, String title, String content, String notifyType, String path) {
        NotificationCompat.Builder builder = mNotificationHashMap.get(id);
        // If the download never went to the background, no builder is cached; a new one is built
        // here and not stored in the map.
        if (builder == null) {
            builder = new NotificationCompat.Builder(BaseApp.getInstance())
                    .setChannelId(mChannelId)
                    .setContentTitle(title)
                    .setSmallIcon(android.R.drawable.stat_sys_download);
        }
        builder.setContentText(content);
        // Alerts are turned back on so the finished notification sounds and vibrates even if an
        // earlier progress notification had already alerted.
        builder.setOnlyAlertOnce(false);
        builder.setProgress(100, 100, false);
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        Intent intent = new Intent(BaseApp.getInstance(), NotifyClickReceiver.class);
        intent.putExtra("notifyType", notifyType);
        intent.putExtra("path", path);
        // The request code comes from the path's hash, so each file gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of one that already exists. A tap sends a
        // broadcast to NotifyClickReceiver with the type and path.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(BaseApp.getInstance(), path.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(false);
        mNotificationManager.notify(id, builder.build());
    }
}
