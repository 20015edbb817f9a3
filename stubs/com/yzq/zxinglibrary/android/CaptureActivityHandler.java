/*
 * Stand-in for com.yzq.zxinglibrary.android.CaptureActivityHandler (yzq's zxing scanner library, not
 * served here): the scanning loop of a capture screen. It asks the camera for a preview frame, decodes
 * it with zxing on a decode thread, asks for the next frame when nothing was found and hands a found
 * code to the screen (BaseCapture.handleDecode); restartPreviewAndDecode scans again after a result.
 */
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public final class CaptureActivityHandler extends Handler {

    public static final int DECODE = 1;
    public static final int DECODE_FAILED = 2;
    public static final int DECODE_SUCCEEDED = 3;
    public static final int QUIT = 5;
    public static final int RESTART_PREVIEW = 6;
    /** Flash states handed to BaseCapture.switchFlashImg. */
    public static final int FLASH_OPEN = 8;
    public static final int FLASH_CLOSE = 9;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final BaseCapture activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(BaseCapture activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, cameraManager, hints(activity.getConfig()));
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                if (state == State.DONE) {
                    break;
                }
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj);
                break;
            case DECODE_FAILED:
                // 没有识别到，继续要下一帧
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
            case FLASH_OPEN:
            case FLASH_CLOSE:
                activity.switchFlashImg(message.what);
                break;
            default:
                break;
        }
    }

    /** 停止识别并结束识别线程（界面 onPause 时调用） */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeHandler, QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(RESTART_PREVIEW);
    }

    /** 识别出结果后重新开始扫描 */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            activity.drawViewfinder();
        }
    }

    /** delayMs 毫秒后重新开始扫描 */
    public void restartPreviewAndDecode(long delayMs) {
        removeMessages(RESTART_PREVIEW);
        sendEmptyMessageDelayed(RESTART_PREVIEW, delayMs);
    }

    private static Map<DecodeHintType, Object> hints(ZxingConfig config) {
        Set<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);
        if (config == null || config.isDecodeBarCode()) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /** Decodes the frames on the decode thread and reports to the scanning loop. */
    private static final class DecodeHandler extends Handler {

        private final Handler loop;
        private final CameraManager cameraManager;
        private final MultiFormatReader reader = new MultiFormatReader();
        private boolean running = true;

        DecodeHandler(Looper looper, Handler loop, CameraManager cameraManager, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.loop = loop;
            this.cameraManager = cameraManager;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (!running) {
                return;
            }
            if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == QUIT) {
                running = false;
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
            }
        }

        private void decode(byte[] data, int width, int height) {
            Result rawResult = null;
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    rawResult = reader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // 这一帧里没有码
                } finally {
                    reader.reset();
                }
            }
            if (rawResult != null) {
                Message.obtain(loop, DECODE_SUCCEEDED, rawResult).sendToTarget();
            } else {
                Message.obtain(loop, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
