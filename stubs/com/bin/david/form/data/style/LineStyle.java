// Stand-in for SmartTable (com.bin.david.form, not served): width (px) and colour of grid lines.
package com.bin.david.form.data.style;

import android.graphics.Paint;

public class LineStyle {
    private final float width;
    private final int color;

    public LineStyle(float width, int color) {
        this.width = width;
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    /**
     * Turns the paint into a stroke of this width and colour.
     */
    public Paint fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }
}
