/*
 * Converts image data between forms: an image file to compressed bytes, and any Drawable to a
 * Bitmap.
 */
package com.dalvato.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * 图片类型转换工具类
 */
public class ConvertUtil {

    /**
     * 读取图片文件并按给定格式和质量压缩成字节；文件不存在或不是图片时返回 null
     */
    public static byte[] file2Bytes(String filePath, int quality, Bitmap.CompressFormat format) {
        if (StringUtil.isEmpty(filePath)) {
            return null;
        }
        // decodeFile gives null for a missing or undecodable file, which is the second null case.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, bos);
        // Recycled at once since only the bytes leave the method; lossless formats such as PNG
        // ignore quality.
        bitmap.recycle();
        return bos.toByteArray();
    }

    /**
     * Drawable 转 Bitmap；BitmapDrawable 直接取其位图，其他按固有尺寸（无尺寸时 1x1）绘制
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // Returns the drawable's own bitmap rather than a copy, so callers must not recycle it
            // while the drawable is still in use.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size, such as a plain colour, report -1; the clamp makes it 1 so
        // createBitmap gets a positive size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
