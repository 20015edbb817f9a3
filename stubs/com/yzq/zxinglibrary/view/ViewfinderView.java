/*
 * Stand-in for com.yzq.zxinglibrary.view.ViewfinderView (yzq's zxing scanner library, not served
 * here): the scan box drawn over the camera preview: the dimmed surroundings, the frame with its
 * corners, the scan line and a hint under the box.
 */
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

public final class ViewfinderView extends View {

    private static final String HINT = "将二维码/条码放入框内，即可自动扫描";
    private static final int MASK_COLOR = 0x60000000;
    private static final int DEFAULT_REACT_COLOR = 0xFF1AAD19;
    private static final int DEFAULT_FRAME_LINE_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_SCAN_LINE_COLOR = 0xFF1AAD19;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private ZxingConfig config;
    private int scanLineTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
        invalidate();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /** 重新开始扫描时重画 */
    public void drawViewfinder() {
        scanLineTop = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(color(config == null ? 0 : config.getFrameLineColor(), DEFAULT_FRAME_LINE_COLOR));
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color(config == null ? 0 : config.getReactColor(), DEFAULT_REACT_COLOR));
        int len = frame.width() / 12;
        int thick = Math.max(4, len / 5);
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);

        paint.setColor(color(config == null ? 0 : config.getScanLineColor(), DEFAULT_SCAN_LINE_COLOR));
        // The scan line stays where drawViewfinder put it, since nothing advances scanLineTop or
        // schedules a redraw; the library's view keeps redrawing to move it.
        int lineY = frame.top + scanLineTop;
        canvas.drawRect(frame.left + thick, lineY, frame.right - thick, lineY + 2, paint);

        canvas.drawText(HINT, frame.exactCenterX(), frame.bottom + textPaint.getTextSize() * 2, textPaint);
    }

    private int color(int resId, int fallback) {
        if (resId == 0) {
            return fallback;
        }
        try {
            return ContextCompat.getColor(getContext(), resId);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
