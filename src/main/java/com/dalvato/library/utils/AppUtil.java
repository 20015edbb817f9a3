/*
 * Reads facts about the running app through the BasicApp instance, so both methods need that
 * instance to exist already.
 */
package com.dalvato.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvato.library.base.BasicApp;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 应用名称（清单中 application 的 label）
     */
    public static String getAppName() {
        Context context = BasicApp.getInstance();
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(pm);
        return label == null ? context.getPackageName() : label.toString();
    }

    /**
     * 当前安装的版本号（versionCode），取不到时为 0
     */
    public static int getAppVersionCode() {
        Context context = BasicApp.getInstance();
        try {
            // Flags 0 asks for the basic package record, which is enough to read versionCode.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LoggerUtil.e(e);
            return 0;
        }
    }
}
