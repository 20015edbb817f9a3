/*
 * Resolves the app's cache directories, names cache files by an MD5 of a key string, and reads and
 * writes text and bitmap files there. getBaseCacheFile is the shared root that getCacheFile and
 * saveFile build on, while getBasePrivateCacheFile uses the internal cache. The two writers open a
 * stream, set a success flag, close the stream in finally, and delete the target when the flag is
 * false. md5Hex turns digest bytes into the lowercase hex used by getMd5FileName.
 */
package com.dalvato.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.EnvironmentCompat;

import com.dalvato.library.base.BasicApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具类：缓存目录、文件名、读写文件
 */
public class FileUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 应用的缓存根目录：外部存储可用时为应用专属的外部缓存目录（无需存储权限），否则为内部缓存目录
     */
    public static File getBaseCacheFile() {
        Context context = BasicApp.getInstance();
        File dir = null;
        // The fallback below runs both when the volume is not mounted and when getExternalCacheDir
        // returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 应用内部（私有）缓存目录
     */
    public static File getBasePrivateCacheFile() {
        File dir = BasicApp.getInstance().getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 缓存根目录下的子目录，不存在时创建
     *
     * @param dirName 子目录名，如 "/location/"
     */
    public static File getCacheFile(String dirName) {
        // dirName is resolved against the root, so "/location/" names a child of it rather than an
        // absolute path.
        File dir = new File(getBaseCacheFile(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 由任意字符串（如 url）得到的文件名：字符串 UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String getMd5FileName(String name) {
        // String.valueOf turns null into the text "null", so a null name still yields a
        // 32-character hash, the same one as for the string "null".
        return md5Hex(String.valueOf(name).getBytes(UTF_8));
    }

    /**
     * 把文本写入缓存根目录下的文件（已存在则覆盖）
     *
     * @return 文件的绝对路径，写入失败时为 null
     */
    public static String saveFile(String fileName, String content) {
        File file = new File(getBaseCacheFile(), fileName);
        boolean ok = false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null content is written as the four characters of "null".
            out.write(String.valueOf(content).getBytes(UTF_8));
            out.flush();
            ok = true;
        } catch (IOException e) {
            LoggerUtil.e(e);
        } finally {
            close(out);
        }
        if (!ok) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 以 UTF-8 读取整个文本文件
     */
    public static String readFile(String path) throws IOException {
        // Opened outside the try: if the path is missing, the exception propagates and there is
        // nothing to close.
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of file; a 20000-byte file takes
            // reads of 8192, 8192 and 3616 bytes.
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Decoding once at the end keeps multi-byte characters intact when they straddle a
            // chunk boundary.
            return new String(bos.toByteArray(), UTF_8);
        } finally {
            close(in);
        }
    }

    /**
     * 压缩图片并写入文件：带透明通道的存为 PNG，否则存为质量 80 的 JPEG
     *
     * @return 是否写入成功
     */
    public static boolean saveCompressBitmap(File file, Bitmap bitmap) {
        if (file == null || bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean ok = false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Bitmaps with an alpha channel go to PNG because JPEG has no transparency; PNG is
            // lossless and ignores the quality value of 100.
            ok = bitmap.hasAlpha()
                    ? bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    : bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            LoggerUtil.e(e);
            ok = false;
        } finally {
            close(out);
        }
        // No half-written file is left behind, so callers' exists() checks stay reliable.
        if (!ok) {
            file.delete();
        }
        return ok;
    }

    /**
     * 可移除的外置存储（SD 卡）根目录
     *
     * @return 根目录路径，没有已挂载的 SD 卡时为 ""
     */
    public static String getExternalStoragePath(Context context) {
        // The first entry is the primary (built-in) storage; later ones are secondary volumes such
        // as SD cards. Their app dirs look like <root>/Android/data/<package>/files.
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            // Entries can be null when a volume is unavailable, and only mounted volumes are used.
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(dir))) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/data/");
            // For a path such as /storage/1234-ABCD/Android/data/pkg/files this returns
            // /storage/1234-ABCD; index must be above 0 so the root is never empty.
            if (index > 0) {
                return path.substring(0, index);
            }
        }
        // Reached when there is no secondary volume, none is mounted, or no path contains the
        // /Android/data/ marker.
        return "";
    }

    private static String md5Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first; masking with 0xf after the shift keeps negative bytes in
                // range, so 0xFF (-1) gives 'f' then 'f'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Android runtime ships MD5.
            throw new IllegalStateException(e);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
