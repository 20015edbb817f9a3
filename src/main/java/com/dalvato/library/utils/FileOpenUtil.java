/*
 * Opens a file in another app with an ACTION_VIEW intent whose type comes from the file's
 * extension via MIME_MapTable. From Android 7.0 the file is shared as a content URI from the app's
 * FileProvider, with read permission granted. On earlier versions, or when the provider rejects
 * the file, a plain file URI is sent instead.
 */
package com.dalvato.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中能处理该类型的应用打开文件（按扩展名取 MIME 类型）
 */
public class FileOpenUtil {

    /**
     * 扩展名（带点）与 MIME 类型的对照表
     */
    public static final String[][] MIME_MapTable = {
            {".3gp", "video/3gpp"},
            {".apk", "application/vnd.android.package-archive"},
            {".asf", "video/x-ms-asf"},
            {".avi", "video/x-msvideo"},
            {".bin", "application/octet-stream"},
            {".bmp", "image/bmp"},
            {".c", "text/plain"},
            {".conf", "text/plain"},
            {".cpp", "text/plain"},
            {".csv", "text/csv"},
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".exe", "application/octet-stream"},
            {".gif", "image/gif"},
            {".gtar", "application/x-gtar"},
            {".gz", "application/x-gzip"},
            {".h", "text/plain"},
            {".htm", "text/html"},
            {".html", "text/html"},
            {".jar", "application/java-archive"},
            {".java", "text/plain"},
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {".js", "application/x-javascript"},
            {".json", "application/json"},
            {".log", "text/plain"},
            {".m3u", "audio/x-mpegurl"},
            {".m4a", "audio/mp4a-latm"},
            {".m4b", "audio/mp4a-latm"},
            {".m4p", "audio/mp4a-latm"},
            {".m4u", "video/vnd.mpegurl"},
            {".m4v", "video/x-m4v"},
            {".mov", "video/quicktime"},
            {".mp2", "audio/x-mpeg"},
            {".mp3", "audio/x-mpeg"},
            {".mp4", "video/mp4"},
            {".mpc", "application/vnd.mpohun.certificate"},
            {".mpe", "video/mpeg"},
            {".mpeg", "video/mpeg"},
            {".mpg", "video/mpeg"},
            {".mpg4", "video/mp4"},
            {".mpga", "audio/mpeg"},
            {".msg", "application/vnd.ms-outlook"},
            {".ogg", "audio/ogg"},
            {".pdf", "application/pdf"},
            {".png", "image/png"},
            {".pps", "application/vnd.ms-powerpoint"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".prop", "text/plain"},
            {".rar", "application/x-rar-compressed"},
            {".rc", "text/plain"},
            {".rmvb", "audio/x-pn-realaudio"},
            {".rtf", "application/rtf"},
            {".sh", "text/plain"},
            {".tar", "application/x-tar"},
            {".tgz", "application/x-compressed"},
            {".txt", "text/plain"},
            {".wav", "audio/x-wav"},
            {".webp", "image/webp"},
            {".wma", "audio/x-ms-wma"},
            {".wmv", "audio/x-ms-wmv"},
            {".wps", "application/vnd.ms-works"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".xml", "text/xml"},
            {".z", "application/x-compress"},
            {".zip", "application/zip"},
    };

    /**
     * 打开文件。没有能打开该类型的应用时抛出 ActivityNotFoundException，由调用方提示。
     * Android 7.0 起通过 FileProvider（authority 为 包名 + ".provider"）提供文件。
     */
    public void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a Context that is not an Activity, such as the application, start the
        // viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".provider";
            try {
                // The authority must be the one declared for the provider, and the file's
                // directory must be covered by its path configuration, or getUriForFile throws
                // IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, authority, file);
                // The read grant goes with the intent, so the receiving app can open the content
                // URI without the provider being exported.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                // The provider is missing or does not cover this directory.
                LoggerUtil.e(e);
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMIMEType(file));
        context.startActivity(intent);
    }

    /**
     * 按扩展名取 MIME 类型，表中没有时为通配类型
     */
    private String getMIMEType(File file) {
        String name = file.getName();
        // lastIndexOf takes only the final extension, so report.tar.gz maps to ".gz", not ".tar";
        // a name ending in a dot yields ".", which matches no row.
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex < 0) {
            return "*/*";
        }
        // Lower-casing lets Photo.JPG match ".jpg"; the scan returns the first row whose extension
        // is equal.
        String end = name.substring(dotIndex).toLowerCase(Locale.getDefault());
        for (String[] pair : MIME_MapTable) {
            if (end.equals(pair[0])) {
                return pair[1];
            }
        }
        return "*/*";
    }
}
