/*
 * Stand-in for com.yzq.zxinglibrary.camera.CameraManager (yzq's zxing scanner library, not served
 * here). The camera is a device: this plain stand-in films whatever picture is held in front of it
 * (setPictureInFront, called by the host's `camera <file.png>` command), centred in the scan box
 * on a white background, and hands each requested preview frame (NV21, portrait, the screen's size)
 * to the decoder as the real camera's preview callback does: one frame per request, FRAME_MS later,
 * on the looper of the thread that opened it. The decoding itself is zxing's.
 */
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

public final class CameraManager {

    /** Time between two preview frames, in ms (about 10 frames a second). */
    static final long FRAME_MS = 100;

    /** The picture held in front of the camera, null for none (the camera then films a white wall). */
    private static volatile Bitmap sPictureInFront;

    private final Context context;
    private final ZxingConfig config;
    private Point screenResolution;
    private Rect framingRect;
    private boolean open;
    private boolean previewing;
    private boolean torch;
    private Handler callbackHandler;
    private Handler previewHandler;
    private int previewMessage;
    private Bitmap filmedPicture;
    private byte[] frame;

    private final Runnable previewCallback = this::onPreviewFrame;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Holds a picture in front of the camera (or takes it away with null); every camera films it
     * from the next frame on.
     */
    public static void setPictureInFront(Bitmap picture) {
        sPictureInFront = picture;
    }

    /** 打开相机，预览画面送往 holder 的 surface */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // No device is opened here, so the only failure is a missing surface; the library's own
        // failure when the camera cannot be opened never happens.
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        if (open) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenResolution = new Point(dm.widthPixels, dm.heightPixels);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        callbackHandler = new Handler(looper);
        open = true;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void closeDriver() {
        stopPreview();
        if (torch) {
            torch = false;
        }
        open = false;
        framingRect = null;
        frame = null;
        filmedPicture = null;
    }

    public synchronized void startPreview() {
        if (open && !previewing) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (callbackHandler != null) {
            callbackHandler.removeCallbacks(previewCallback);
        }
        previewHandler = null;
        previewing = false;
    }

    /**
     * Asks for one preview frame: it goes to handler as message (arg1 width, arg2 height, obj the
     * NV21 bytes).
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (!open || !previewing) {
            return;
        }
        previewHandler = handler;
        previewMessage = message;
        callbackHandler.removeCallbacks(previewCallback);
        callbackHandler.postDelayed(previewCallback, FRAME_MS);
    }

    private void onPreviewFrame() {
        Handler target;
        int what;
        byte[] data;
        synchronized (this) {
            if (!previewing || previewHandler == null) {
                return;
            }
            target = previewHandler;
            what = previewMessage;
            previewHandler = null;
            data = film();
        }
        target.obtainMessage(what, screenResolution.x, screenResolution.y, data).sendToTarget();
    }

    /** The current frame: the picture in front centred in the scan box on white, as NV21. */
    private byte[] film() {
        Bitmap picture = sPictureInFront;
        if (frame != null && picture == filmedPicture) {
            return frame;
        }
        int width = screenResolution.x;
        int height = screenResolution.y;
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.WHITE);
        if (picture != null) {
            Rect box = getFramingRect();
            float scale = Math.min((float) box.width() / picture.getWidth(), (float) box.height() / picture.getHeight());
            float w = picture.getWidth() * scale;
            float h = picture.getHeight() * scale;
            RectF dst = new RectF(box.exactCenterX() - w / 2, box.exactCenterY() - h / 2,
                    box.exactCenterX() + w / 2, box.exactCenterY() + h / 2);
            canvas.drawBitmap(picture, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        int[] pixels = new int[width * height];
        shot.getPixels(pixels, 0, width, 0, 0, width, height);
        shot.recycle();
        byte[] nv21 = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int y = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
            nv21[i] = (byte) y;
        }
        for (int i = pixels.length; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        frame = nv21;
        filmedPicture = picture;
        return nv21;
    }

    /** 扫描框在屏幕上的位置：宽为屏幕的 60%，水平居中 */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (screenResolution == null) {
                return null;
            }
            int width = (int) (screenResolution.x * 0.6);
            int height = width;
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 5;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        }
        return framingRect;
    }

    /** 预览画面中扫描框的位置；预览与屏幕同大，所以同 getFramingRect */
    public synchronized Rect getFramingRectInPreview() {
        Rect rect = getFramingRect();
        return rect == null ? null : new Rect(rect);
    }

    /** 识别用的亮度数据：整个画面，或只取扫描框内（fullScreenScan 为 false 时） */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (config != null && config.isFullScreenScan()) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    /** 开关闪光灯，并告诉界面当前状态 */
    public synchronized void switchFlashLight(CaptureActivityHandler handler) {
        if (!open) {
            return;
        }
        // Only a flag flips and the screen is told; no light is switched, unlike the library,
        // which drives the camera's flash.
        torch = !torch;
        if (handler != null) {
            handler.sendEmptyMessage(torch ? CaptureActivityHandler.FLASH_OPEN : CaptureActivityHandler.FLASH_CLOSE);
        }
    }
}
