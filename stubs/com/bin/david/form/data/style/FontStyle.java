// Stand-in for SmartTable (com.bin.david.form, not served): the process-wide default text size and
// colour every table draws its titles and cells with.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class FontStyle {
    /**
     * In px; 0 until set, SmartTable then sets 13sp.
     */
    private static int defaultTextSize;
    private static int defaultTextColor = Color.parseColor("#636363");

    public static void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    public static void setDefaultTextSpSize(Context context, int sp) {
        defaultTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getDefaultTextSize() {
        return defaultTextSize;
    }

    public static int getDefaultTextColor() {
        return defaultTextColor;
    }

    /**
     * Resets the paint to filled, anti-aliased, centred text in the default size and colour.
     */
    public static Paint fillPaint(Paint paint) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(defaultTextSize);
        paint.setColor(defaultTextColor);
        return paint;
    }
}
