package com.evrinix.smartconstructionsite.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.base.BasicApp;
import com.dalvato.library.utils.AppUtil;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class NotificationUtil {
    private static NotificationUtil instance;

    /**
     * Holds one builder per notification id; an entry is put on each post, and no code here
     * removes one.
     */
    private HashMap<Integer, NotificationCompat.Builder> mNotificationHashMap = new HashMap<>();
    private NotificationManager mNotificationManager;
    private final String mPackageName = BasicApp.getInstance().getPackageName();
    /**
     * The channel id is derived from the package name plus "1", so it stays the same across
     * launches and matches the channel created in the constructor.
     */
    private final String mChannelId = FileUtil.getMd5FileName(mPackageName) + "1";
    private final String mChannelName = AppUtil.getAppName();

    private NotificationUtil() {
        mNotificationManager = (NotificationManager) BasicApp.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0, so older versions skip channel
        // creation here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(mChannelId,
                    mChannelName, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static NotificationUtil getInstance() {
        // Created on first use and kept afterwards; the fields above read BasicApp.getInstance(),
        // so the app instance must exist before the first call.
        if (instance == null) {
            instance = new NotificationUtil();
        }
        return instance;
    }

    public void showNotification(Context context, int id, String title, String content,
            boolean autoCancel) {
        // The empty Intent is wrapped as a broadcast with the title's hash as request code;
        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same code before making
        // the new one.
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, title.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        showNotification(id, title, content, autoCancel, pendingIntent);
    }

    public void showNotification(int id, String title, String content, boolean autoCancel,
                                 PendingIntent pendingIntent) {
        // -1 means no progress bar.
        showNotification(id, title, content, autoCancel, -1, pendingIntent);
    }

    public void showNotification(int id, String title, String content, boolean autoCancel,
            int progress, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder;
        // Once an id has a cached builder, later title, content, autoCancel, progress and intent
        // arguments are not applied; the stored builder is built and posted again as it is.
        if (mNotificationHashMap.get(id) != null) {
            builder = mNotificationHashMap.get(id);
        } else {
            builder = getNotification(title, content, autoCancel, progress, pendingIntent);
        }
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        mNotificationManager.notify(id, builder.build());
        mNotificationHashMap.put(id, builder);
    }

    public void updateNotification(int id, String title, String content, boolean autoCancel,
                                   int progress) {
        NotificationCompat.Builder builder = mNotificationHashMap.get(id);
    }

    public NotificationCompat.Builder getNotification(String title, String content,
                                                      boolean autoCancel, int progress,
                                                      PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BasicApp.getInstance())
                .setChannelId(mChannelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(autoCancel)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        // Any value from 0 up shows a determinate bar out of 100, so 40 fills 40 percent; negative
        // values leave the bar off.
        if (progress >= 0) {
            builder.setProgress(100, progress, false);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        return builder;
    }

    public boolean checkNotifySetting(BaseActivity baseActivity) {
        NotificationManagerCompat.from(baseActivity);
        // Picks the reflection check by SDK level; each check returns false when its reflection
        // fails, so a failure reads as notifications being off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0
            return isEnableV26(baseActivity);
        } else {
            // Android 4.4
            return isEnableV19(baseActivity);
        }
    }

    public void startNotifycation(BaseActivity activity) {
        try {
            Intent intent = new Intent();
            // Opens the app's notification settings, putting both the Settings extras and the
            // app_package/app_uid pair so the screen can find the app whichever keys it reads.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mPackageName);
            intent.putExtra("android.intent.extra.CHANNEL_ID", mChannelId);

            intent.putExtra("app_package", mPackageName);
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);

            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            // This fallback opens the app details screen through a package: URI.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", mPackageName, null);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    public static boolean isEnableV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Looks up the checkOpNoThrow method and the OP_POST_NOTIFICATION constant on
            // AppOpsManager by name, then checks them for this app's uid and package; only
            // MODE_ALLOWED counts as enabled.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the argument passed to get is ignored.
            int value = ((Integer)opPostNotificationValue.get(Integer.class)).intValue();
            return ((Integer)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            LoggerUtil.e(e);
        }
        return false;
    }

    public static boolean isEnableV26(Context context) {
        try {
            // 反射 Android 8
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reaches the service behind NotificationManager through its non-public getService
            // method, then asks areNotificationsEnabledForPackage about this package and uid.
            Method sService = mNotificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            Object iNotificationManager = sService.invoke(mNotificationManager);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Method areNotificationsEnabledForPackage = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            areNotificationsEnabledForPackage.setAccessible(true);
            return (boolean)areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            // Any reflection or invocation failure is logged and ends in false.
            LoggerUtil.e(e);
        }
        return false;
    }
}
