/*
 * Renders text as a QR code bitmap and saves it as PNG. createSaveQRImage converts the 240 dp side
 * into pixels, createQRImage encodes the text with zxing into a BitMatrix and paints it black on
 * white, and addLogo draws an optional logo on a white square or circle in the centre. A failed
 * compress or an IOException deletes the file and returns false.
 */
package com.dalvato.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成（zxing）
 */
public class ZxingUtil {

    /**
     * 二维码边长，单位 dp
     */
    private static final int QR_SIZE_DP = 240;

    /**
     * 生成二维码图片并保存为 PNG，logo 为方形
     *
     * @see #createSaveQRImage(Context, String, Bitmap, File, boolean)
     */
    public static boolean createSaveQRImage(Context context, String content, Bitmap logo, File file) {
        return createSaveQRImage(context, content, logo, file, false);
    }

    /**
     * 生成二维码图片并保存为 PNG。耗时操作，应在子线程调用。
     *
     * @param content   二维码内容（UTF-8）
     * @param logo      画在中间的 logo，可为 null
     * @param file      保存的文件，父目录不存在时创建
     * @param roundLogo logo 是否裁成圆形（带白边）
     * @return 是否生成并保存成功
     */
    public static boolean createSaveQRImage(Context context, String content, Bitmap logo, File file, boolean roundLogo) {
        // At a density of 3.0 the side is 240 × 3 = 720 px; the cast drops any fraction.
        int size = (int) (QR_SIZE_DP * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = createQRImage(content, size, logo, roundLogo);
        // An empty content, a failed encode or a null file all end here before any file is
        // touched.
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean ok = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            LoggerUtil.e(e);
            ok = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Callers reuse an existing file as a cache, so a failed write must not leave one.
        if (!ok) {
            file.delete();
        }
        return ok;
    }

    /**
     * 生成边长为 size 像素的二维码，内容为空或编码失败时为 null
     */
    private static Bitmap createQRImage(String content, int size, Bitmap logo, boolean roundLogo) {
        if (content == null || content.length() == 0 || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Without the charset hint, non-ASCII text such as Chinese would not be encoded as UTF-8.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A logo hides the centre modules, so the highest error correction is used with one.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        // A one-module quiet zone keeps the code tight in the bitmap; zxing's default margin is 4.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Encoding fails with WriterException when the text is too long for a QR code; both
            // caught exception types yield null.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LoggerUtil.e(e);
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Row-major fill: pixel (x, y) goes to index y × width + x, the layout setPixels
                // expects with stride width.
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            addLogo(bitmap, logo, roundLogo);
        }
        return bitmap;
    }

    /**
     * 在二维码中心画 logo，logo 占二维码边长的 1/5
     */
    private static void addLogo(Bitmap qr, Bitmap logo, boolean round) {
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        int qrSize = Math.min(qr.getWidth(), qr.getHeight());
        // For a 720 px code the logo side is 144 px and the border max(144 / 12, 2) = 12 px, so
        // the white backing is 168 px wide.
        int side = qrSize / 5;
        int border = Math.max(side / 12, 2);
        // Halving the leftover space centres the box: (720 − 144) / 2 = 288 from the left and the
        // top.
        float left = (qr.getWidth() - side) / 2f;
        float top = (qr.getHeight() - side) / 2f;
        RectF dst = new RectF(left, top, left + side, top + side);
        RectF borderRect = new RectF(left - border, top - border, left + side + border, top + side + border);

        Canvas canvas = new Canvas(qr);
        Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        if (round) {
            canvas.drawOval(borderRect, whitePaint);
            // Centre-crop the logo into the circle.
            float scale = Math.max((float) side / logoWidth, (float) side / logoHeight);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Shifts the scaled logo so its centre meets the box centre; in that example x moves
            // by left + (144 − 288) / 2 = left − 72.
            matrix.postTranslate(left + (side - logoWidth * scale) / 2f, top + (side - logoHeight * scale) / 2f);
            BitmapShader shader = new BitmapShader(logo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            logoPaint.setShader(shader);
            canvas.drawOval(dst, logoPaint);
        } else {
            canvas.drawRect(borderRect, whitePaint);
            Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // The whole logo is stretched into the square box, so a non-square logo changes aspect
            // ratio here.
            canvas.drawBitmap(logo, new Rect(0, 0, logoWidth, logoHeight), dst, logoPaint);
        }
    }
}
